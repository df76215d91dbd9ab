/*
 * Checks, under Robolectric, that saving log-in info stores the token and user id in UserPrefs and
 * sets EasyHttp's Login-Token common header, and that saving nulls resets all three.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.AppContext;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log-in record every request carries: stored with the token header, cleared at log-out. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void logInStoresTheTokenForEveryRequestAndLogOutClearsIt() {
        AppContext.init(RuntimeEnvironment.getApplication());
        UserPrefs.saveLoginInfo("t0k3n", "42");
        assertEquals("t0k3n", UserPrefs.getToken());
        assertEquals("42", UserPrefs.getUserId());
        // The header is read from EasyHttp's shared common headers, so a save must update them as
        // well as the stored values.
        assertEquals("t0k3n", EasyHttp.getInstance().getCommonHeaders().headersMap.get("Login-Token"));

        // Nulls for both act as log-out: the reads below expect the defaults "" and "-1", not
        // null.
        UserPrefs.saveLoginInfo(null, null);
        assertEquals("", UserPrefs.getToken());
        assertEquals("-1", UserPrefs.getUserId());
        assertNull(EasyHttp.getInstance().getCommonHeaders().headersMap.get("Login-Token"));
    }
}
