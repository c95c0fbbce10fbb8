/*
 * Checks that a newly made ShareFragmentViewModel holds its fixed text in message, with nothing
 * else set up.
 */
package app.ui.sharefragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareFragmentViewModelTest {

    @Test
    public void message() {
        assertEquals("This is share fragment", new ShareFragmentViewModel().message.getValue());
    }
}
