/*
 * Builds real androidx preferences under Robolectric and checks that ProfileUtils.getSummary shows
 * an edit-text preference's text and a list preference's selected entry.
 */
package app.network.discovery;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A preference's summary shows the value it holds. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUtilsTest {
    @Test
    public void aSummaryShowsTheValueSet() {
        Context context = RuntimeEnvironment.getApplication();
        EditTextPreference text = new EditTextPreference(context);
        text.setText("192.168.1.20");
        ListPreference list = new ListPreference(context);
        list.setEntries(new CharSequence[] {"Bluetooth", "USB"});
        list.setValueIndex(1);

        assertEquals("192.168.1.20", new ProfileUtils(25).getSummary(text));
        // The expected summary is the entry label at index 1, not the index itself.
        assertEquals("USB", new ProfileUtils(26).getSummary(list));
    }
}
