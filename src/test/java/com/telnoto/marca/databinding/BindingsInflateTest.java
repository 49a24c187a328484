/*
 * Finds every generated view-binding class by listing the databinding package directories on the
 * test classpath, inflates each one by reflection in a themed context, and gathers every failure
 * into a single assertion message instead of stopping at the first.
 */
package com.telnoto.marca.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

	/** Every compiled binding inflates its layout and finds each view it looks up, of the type it casts to. */
	@Test
	public void everyBindingInflatesAndBinds() throws Exception {
		// The app theme is needed so layouts that resolve theme attributes can inflate.
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		LayoutInflater inflater = LayoutInflater.from(context);
		TreeSet<String> files = new TreeSet<>();
		// The package may appear in several classpath directories; the TreeSet merges their
		// listings, drops duplicates and sorts them.
		for (URL dir : Collections.list(getClass().getClassLoader().getResources("com/telnoto/marca/databinding"))) {
			files.addAll(Arrays.asList(new File(dir.toURI()).list()));
		}
		List<String> failures = new ArrayList<>();
		int tried = 0;
		for (String file : files) {
			// Skips every other class in the package.
			if (!file.endsWith("Binding.class")) {
				continue;
			}
			Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
			tried++;
			try {
				Object bound;
				try {
					bound = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
				} catch (NoSuchMethodException mergeLayout) {
					bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
							.invoke(null, inflater, new FrameLayout(context));
				}
				if (((ViewBinding) bound).getRoot() == null) {
					failures.add(binding.getSimpleName() + ": no root");
				}
			} catch (InvocationTargetException e) {
				// The cause is the exception that inflate or binding threw.
				failures.add(binding.getSimpleName() + ": " + e.getCause());
			}
		}
		// Keeps the test from passing when no binding class was found at all.
		assertTrue("no binding classes found", tried > 0);
		assertTrue(failures.size() + " of " + tried + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
	}
}
