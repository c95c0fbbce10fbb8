// Stand-in for com.wafflecopter.multicontactpicker.MultiContactPicker (the contact picker library,
// which no registry here serves): only the builder calls RechargeFragment makes.
package com.wafflecopter.multicontactpicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class MultiContactPicker {

    public static class Builder {
        private final Fragment fragment;
        private String titleText;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Opens MultiContactPickerActivity; the pick comes back to the fragment's onActivityResult. */
        public void showPickerForResult(int requestCode) {
            Intent intent = new Intent(fragment.requireActivity(), MultiContactPickerActivity.class);
            intent.putExtra("title", titleText);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
