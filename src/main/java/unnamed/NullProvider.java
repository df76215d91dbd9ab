/*
 * An AbstractProvider that reports no package name and always returns null.
 */
package unnamed;

class NullProvider extends AbstractProvider {

    @Override
    public String getPackageName(){
        return null;
    }
}
