package com.norvidor.mm.explore;
import android.app.Activity;
import com.norvidor.mm.AppStartTest;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.home.MainActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.List;
@RunWith(RobolectricTestRunner.class)
public class FragTest {
	@ClassRule public static final ExternalResource SERVER = AppStartTest.server();
	@Test public void all() throws Exception {
		MainActivity main = AppStartTest.logIn("1001");
		for (android.support.v4.app.Fragment f : new android.support.v4.app.Fragment[]{new com.norvidor.mm.fragment.tab.FirstPageFragment(), new com.norvidor.mm.fragment.tab.GameFragment(), new com.norvidor.mm.fragment.tab.PersonalFragment()}) {
			try {
			main.replaceFragment(R.id.content_frame, f);
			long end = System.currentTimeMillis() + 3000;
			AppStartTest.await(() -> System.currentTimeMillis() > end ? Boolean.TRUE : null);
			System.out.println("EXPLORE " + f.getClass().getSimpleName() + ": " + AppStartTest.texts(main.findViewById(R.id.content_frame)));
			} catch (Throwable t) { System.out.println("EXPLORE FAIL " + t); t.printStackTrace(System.out); }
		}
	}
}
