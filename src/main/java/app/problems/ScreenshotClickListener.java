package app.problems;

import android.view.View;

import d.c.a.f_2;

public class ScreenshotClickListener implements View.OnClickListener {

    private final AddProblemFragment fragment;

    public ScreenshotClickListener(AddProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        //Start Image Cropping..........
        f_2.a().b(fragment.o(), fragment);
    }
}
