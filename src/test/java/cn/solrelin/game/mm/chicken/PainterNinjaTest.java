/*
 * Runs the launcher path through Host and checks that it ends on the main menu. It also checks
 * that the application has saved a phone id and a name and has created its sound pools.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PainterNinjaTest {

	@Test
	public void launcherEndsOnMainMenuWithTheApplicationInitialised() {
		Host.prepare();
		// launch keeps following each started screen until no new one is started within ten
		// seconds of looper time.
		Activity last = Host.launch(System.out);

		assertTrue(last instanceof MainMenuActivity);
		PainterNinjaApp app = (PainterNinjaApp) RuntimeEnvironment.getApplication();
		SharedPreferences pref = app.getSharedPreferences("ninja.scr", Context.MODE_PRIVATE);
		// "phoneid" is the fallback for a missing key, so any other value shows that an id was
		// stored.
		assertNotEquals("phoneid", pref.getString("phoneid", "phoneid"));
		assertEquals(app.gPhoneID, pref.getString("phoneid", null));
		assertTrue(pref.getString("name", "").startsWith(app.getString(R.string.gamename)));
		assertTrue(app.soundPools != null);
	}
}
