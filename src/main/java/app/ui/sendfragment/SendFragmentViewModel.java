package app.ui.sendfragment;

import c.p.q;
import c.p.y;

public class SendFragmentViewModel extends y {

    public q<String> message;

    public SendFragmentViewModel() {
        message = new q<>();
        message.h("This is send fragment");
    }
}
