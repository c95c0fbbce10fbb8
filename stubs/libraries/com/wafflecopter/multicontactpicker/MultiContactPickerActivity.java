// Stand-in for com.wafflecopter.multicontactpicker.MultiContactPickerActivity (the contact picker
// library, which no registry here serves): a plain list of the device's phone contacts; the one
// tapped is returned under "extra_result_selection".
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MultiContactPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // One entry per contact, holding all of its numbers.
        Map<String, ContactResult> byId = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                ContactResult contact = byId.get(id);
                if (contact == null) {
                    contact = new ContactResult(cursor.getString(1), new ArrayList<PhoneNumber>());
                    byId.put(id, contact);
                }
                contact.getPhoneNumbers().add(new PhoneNumber(cursor.getString(2)));
            }
            cursor.close();
        }
        final ArrayList<ContactResult> contacts = new ArrayList<>(byId.values());
        ArrayList<String> names = new ArrayList<>();
        for (ContactResult contact : contacts) {
            names.add(contact.getDisplayName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<ContactResult> selection = new ArrayList<>();
            selection.add(contacts.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
            finish();
        });
        setContentView(listView);
    }
}
