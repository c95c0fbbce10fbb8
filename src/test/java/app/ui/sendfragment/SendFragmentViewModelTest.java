/*
 * Checks that a newly made SendFragmentViewModel holds its fixed text in message, with no screen
 * involved.
 */
package app.ui.sendfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SendFragmentViewModelTest {

    @Test
    public void message() {
        assertEquals("This is send fragment", new SendFragmentViewModel().message.getValue());
    }
}
