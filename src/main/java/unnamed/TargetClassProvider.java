/*
 * A contract that exposes a Class object and a String name from each implementer.
 */
package unnamed;

public interface TargetClassProvider {
    Class getType();

    String getName();
}
