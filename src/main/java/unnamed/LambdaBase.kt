package unnamed

import java.io.Serializable

/**
 * Lambdas render via Reflection in toString and remain Serializable.
 */
public abstract class LambdaBase<R>(arity: Int): FunctionBase<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
