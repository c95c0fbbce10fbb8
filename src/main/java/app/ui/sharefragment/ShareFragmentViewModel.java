package app.ui.sharefragment;

import c.p.q;
import c.p.y;

public class ShareFragmentViewModel extends y {

    public q<String> message;

    public ShareFragmentViewModel() {
        message = new q<>();
        message.h("This is share fragment");
    }
}
