package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Checks the build: linked app resources load and AppCompat/material views inflate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // temporary, while App's source is left out of the build
public class BuildSmokeTest {

  @Test
  public void appResourcesLoad() {
    assertEquals(0x7f12001d, R.string.app_name);
    assertEquals("Loto", RuntimeEnvironment.getApplication().getString(0x7f12001d));
  }

  @Test
  public void materialViewsInflate() {
    Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
    AppCompatTextView text = new AppCompatTextView(themed);
    text.setText(R.string.app_name);
    assertEquals("Loto", text.getText().toString());
    MaterialButton button = new MaterialButton(themed);
    button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    assertTrue(button.getMeasuredHeight() > 0);
  }
}
