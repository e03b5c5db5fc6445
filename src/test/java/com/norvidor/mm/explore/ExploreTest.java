package com.norvidor.mm.explore;
import android.app.Activity;
import android.content.Intent;
import com.norvidor.mm.AppStartTest;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@ClassRule public static final ExternalResource SERVER = AppStartTest.server();
	@Test public void all() throws Exception {
		String[] names = System.getProperty("screens").split(",");
		for (String n : names) {
			try {
				Intent it = new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.norvidor.mm." + n));
				Activity a = AppStartTest.open(it);
				long end = System.currentTimeMillis() + 2500;
				AppStartTest.await(() -> System.currentTimeMillis() > end ? Boolean.TRUE : null);
				System.out.println("EXPLORE " + n + ": " + AppStartTest.texts(a.getWindow().getDecorView()));
			} catch (Throwable t) {
				System.out.println("EXPLORE " + n + " FAILED " + t);
				StackTraceElement[] st = t.getStackTrace();
				for (int i = 0; i < Math.min(6, st.length); i++) System.out.println("    " + st[i]);
				Throwable c = t.getCause(); if (c != null) System.out.println("   cause " + c + " " + (c.getStackTrace().length>0?c.getStackTrace()[0]:""));
			}
		}
	}
}
