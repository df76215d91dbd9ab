package unnamed;

/**
 * Converts rotation matrices to axis-angle form and builds the rotation matrix
 * that turns one vector onto another.
 * <p/>
 * Reuses its member vectors and matrices instead of allocating new ones.
 */

public class RotationConverter {

	/**
	 * These scratch fields are shared by every call, so one instance must not be used by two
	 * threads at once.
	 */
	private Vector3 tempAxis = new Vector3();

	private Vector3 tempB = new Vector3();

	private Vector3 tempC = new Vector3();

	private Vector3 tempD = new Vector3();

	private Vector3 tempE = new Vector3();

	private Matrix3 matrixA = new Matrix3();
	private Matrix3 matrixB = new Matrix3();

	private Vector3 tempF = new Vector3();

	private Vector3 axis = new Vector3();


	/**
	 * Sets the given matrix to a half-turn rotation around the given axis.
	 *
	 * @param input Rotation axis
	 * @param store where rotation matrix is to stored into
	 */
	private void setAxisAngleMatrix (Vector3 input, Matrix3 store) {
		axis.set(input);
		// The axis is rescaled to length PI, so a zero-length input yields NaN entries.
		axis.scale (Math.PI / axis.length());

		// sin(PI) = 0; (1 - cos(PI)) / PI^2 since the axis now has length PI
		fillRotationMatrix (axis, 0, 0.20264236728467558, store);
	}


	/**
	 * Used internally by <code>setAxisAngleMatrix</code>.
	 *
	 * @param sine  Factor applied to the axis components for the antisymmetric part
	 * @param t     Factor applied to the products of the axis components
	 * @param store Where rotation matrix is to be stored into
	 */
	private static void fillRotationMatrix (Vector3 cosAngleVector, double sine, double t, Matrix3 store) {
		// Builds R = I + sine*K + t*K*K, where K is the cross-product matrix of the vector. The
		// vector's length is folded into sine and t. The squares give K*K's diagonal, for example
		// -(y*y + z*z) at (0, 0).
		double xCos = cosAngleVector.x * cosAngleVector.x;
		double yCos = cosAngleVector.y * cosAngleVector.y;
		double zCos = cosAngleVector.z * cosAngleVector.z;

		store.set(0, 0, 1.0 - (yCos + zCos) * t);
		store.set(1, 1, 1.0 - (zCos + xCos) * t);
		store.set(2, 2, 1.0 - (xCos + yCos) * t);

		double zAngleCos = cosAngleVector.z * sine;

		double xyCosMult = cosAngleVector.x * cosAngleVector.y * t;

		store.set(0, 1, xyCosMult - zAngleCos);
		store.set(1, 0, xyCosMult + zAngleCos);


		double yAngleSine = cosAngleVector.y * sine;

		xyCosMult = cosAngleVector.x * cosAngleVector.z * t;

		store.set(0, 2, xyCosMult + yAngleSine);
		store.set(2, 0, xyCosMult - yAngleSine);


		double xAngleSine = cosAngleVector.x * sine;
		xyCosMult = cosAngleVector.y * cosAngleVector.z * t;

		store.set(1, 2, xyCosMult - xAngleSine);
		store.set(2, 1, xyCosMult + xAngleSine);
	}

	/**
	 * Converts given matrix to axis-angle.
	 *
	 * @param rotationBase   The rotation matrix to convert to axis-angle form
	 * @param axisAngleStore stored rotation axis angle as x,y,z will be the axis and <i>length</i> will be the angle of rotation in rad.
	 */
	public void toAxisAngle (Matrix3 rotationBase, final Vector3 axisAngleStore) {
		Matrix3 rotation = rotationBase;

		// cosine of the rotation angle
		final double matrixAxisDistance = (rotation.get(0, 0) + rotation.get(1, 1) + rotation.get(2, 2) - 1f) * .5;

		// axis scaled by the sine of the rotation angle
		axisAngleStore.setValues (
				(rotation.get(2, 1) - rotation.get(1, 2)) / 2.0,
				(rotation.get(0, 2) - rotation.get(2, 0)) / 2.0,
				(rotation.get(1, 0) - rotation.get(0, 1)) / 2.0
		);

		// For a rotation matrix the antisymmetric half equals sin(angle) times the unit axis, so
		// this is sin(angle).
		final double refiner = axisAngleStore.length();


		double rotationAngle;
		// The limit is cos 45 degrees. Below 45 degrees asin of the sine is better conditioned
		// than acos near 1, and past 135 degrees the sine is too small to give the axis.
		if (matrixAxisDistance > 0.7071067811865476) {
			// A zero sine here means no rotation, and the store already holds the zero vector.
			if (refiner > 0) {
				rotationAngle = Math.asin(refiner);
			}
			else {
				// no rotation
				return;
			}
		}
		else if (matrixAxisDistance > -0.7071067811865476) {
			// The sine exceeds 0.707 in this band, so the division below never divides by zero.
			rotationAngle = Math.acos(matrixAxisDistance);
		}
		else {
			// close to a half turn the axis is taken from the symmetric part of the matrix
			final double halfTurnAngle = Math.PI - Math.asin (refiner);

			// Diagonal minus cosine is (1 - cos) times the axis component squared. The symmetric
			// off-diagonals are (1 - cos) times the component products, so each row is parallel to
			// the axis.
			double xx_xz = rotation.get(0, 0) - matrixAxisDistance;
			double yy_zx = rotation.get(1, 1) - matrixAxisDistance;
			double zz_xx = rotation.get(2, 2) - matrixAxisDistance;

			// use the row with the greatest diagonal term
			Vector3 tempVector = tempF;
			if ((xx_xz * xx_xz) > (yy_zx * yy_zx) && (xx_xz * xx_xz) > (zz_xx * zz_xx)) {
				tempVector.setValues (
						xx_xz,
						(rotation.get(1, 0) + rotation.get(0, 1)) / 2f,
						(rotation.get(0, 2) + rotation.get(2, 0)) / 2f
				);
			}
			else if ((yy_zx * yy_zx) > (zz_xx * zz_xx)) {
				tempVector.setValues (
						(rotation.get(1, 0) + rotation.get(0, 1)) / 2f,
						yy_zx,
						(rotation.get(2, 1) + rotation.get(1, 2)) / 2f
				);
			}
			else {
				tempVector.setValues (
						(rotation.get(0, 2) + rotation.get(2, 0)) / 2f,
						(rotation.get(2, 1) + rotation.get(1, 2)) / 2f,
						zz_xx);
			}

			// point the axis the same way as the antisymmetric estimate
			if (Vector3.dot (tempVector, axisAngleStore) < 0) {
				// At exactly a half turn the estimate is zero, so the sign stays as the row gives
				// it.
				tempVector.scale (-1);
			}

			tempVector.normalize();

			tempVector.scale (halfTurnAngle);

			axisAngleStore.set (tempVector);

			return;
		}

		// Turns sine times axis into angle times axis. For 90 degrees the sine is 1 and the result
		// has length PI/2.
		axisAngleStore.scale (rotationAngle / refiner);
	}

	/**
	 * Computes the rotation matrix that turns vecA onto vecB.
	 */
	public void rotationBetween (Vector3 vecA, Vector3 vecB, Matrix3 storeMat) {
		Vector3.crossSet(vecA, vecB, tempB);

		// Only exactly parallel inputs take this branch. A zero input also lands here and gives
		// the identity.
		if (tempB.length() == 0.0) {
			if (Vector3.dot(vecA, vecB) >= 0.0) {
				// same direction
				storeMat.setIdentity();
			} else {
				// opposite directions: half turn around any axis perpendicular to vecA
				Vector3.setPerpendicular(vecA, tempE);
				setAxisAngleMatrix(tempE, storeMat);
			}
			return;
		}

		tempC.set(vecA);
		tempD.set(vecB);
		tempB.normalize();
		tempC.normalize();
		tempD.normalize();

		// orthonormal basis built from vecA and the rotation axis
		Matrix3 matA = this.matrixA;
		matA.setColumn(0, tempC);
		matA.setColumn(1, tempB);
		// Both bases use the same column order, so B times A-inverse sends vecA's direction to
		// vecB's and fixes the axis.
		Vector3.crossSet(tempB, tempC, tempAxis);
		matA.setColumn(2, tempAxis);

		// orthonormal basis built from vecB and the rotation axis
		Matrix3 matB = this.matrixB;
		matB.setColumn(0, tempD);
		matB.setColumn(1, tempB);
		Vector3.crossSet(tempB, tempD, tempAxis);
		matB.setColumn(2, tempAxis);

		// The basis is orthonormal, so its inverse is its transpose.
		matA.invertLocal();
		Matrix3.multiply(matB, matA, storeMat);
	}

}
