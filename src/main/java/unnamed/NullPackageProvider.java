package unnamed;

/**
 * An AppPackageProvider that returns null for the package name.
 */
class NullPackageProvider extends AppPackageProvider {

	/**
	 * Always returns null.
	 *
	 * @return null
	 */
	@Override
	public String getPackageName() {
		// Callers of getPackageName must handle a null name from this provider.
		return null;
	}
}
