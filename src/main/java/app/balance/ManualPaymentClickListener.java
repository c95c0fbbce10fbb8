/*
 * Click handler for ManualBalanceFragment's button. Instead of calling the server, it builds a
 * text message describing the payment and opens a chat link to the configured support number
 * through an ACTION_VIEW intent. The checked radio picks the branch, tested in a fixed order. The
 * three wallet branches need phone, transaction id and amount, and build the same message with a
 * different number label. The final branch needs only the amount. Each message ends with the
 * fragment's paymentType label.
 */
package app.balance;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class ManualPaymentClickListener implements View.OnClickListener {
    public final ManualBalanceFragment fragment;

    public ManualPaymentClickListener(ManualBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The final branch also runs when no method radio is checked, for example when no
        // configured method matched, so the amount-only message is sent then.
        if (fragment.bkashRadio.isChecked()) {

            // Checks exact emptiness only; whitespace passes.
            if (!fragment.phoneNumberInput.getText().toString().equals("") && !fragment.transactionIdInput.getText().toString().equals("") && !fragment.amountInput.getText().toString().equals("")) {
                String phoneNumber = fragment.phoneNumberInput.getText().toString();
                String transactionId = fragment.transactionIdInput.getText().toString();
                String amount = fragment.amountInput.getText().toString();
                String userName = fragment.userSession.getUsername();
                String PhoneNumner = fragment.userSession.getMobile();
                // With id T1, number N, amount 500 and user u, the text has lines for id, wallet
                // number and amount, a blank line, then the user line and the session phone
                // followed by the label.
                String messageBody = "Trans ID: "+transactionId+
                        "\nBkash No: "+phoneNumber+
                        "\nAmount: "+amount+
                        "\n\nUserName: "+userName+
                        "\nPhone: "+PhoneNumner+" বেলেন্সঃ "+fragment.paymentType;
                // The message is encoded, so characters such as & or # in the inputs stay in the
                // text parameter.
                String url = "https://api.whatsapp.com/send?phone=" + fragment.appConfig.getApp_whatsapp()+"&text="+Uri.encode(messageBody);
                // ACTION_VIEW with a web link lets the system choose any installed app that
                // handles it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                fragment.startActivity(i);

            } else {
                Toast.makeText(fragment.requireActivity(), "Please Insert All Input", Toast.LENGTH_SHORT).show();

            }
        }
        else if (fragment.rocketRadio.isChecked()) {

            if (!fragment.phoneNumberInput.getText().toString().equals("") && !fragment.transactionIdInput.getText().toString().equals("") && !fragment.amountInput.getText().toString().equals("")) {
                String phoneNumber = fragment.phoneNumberInput.getText().toString();
                String transactionId = fragment.transactionIdInput.getText().toString();
                String amount = fragment.amountInput.getText().toString();
                String userName = fragment.userSession.getUsername();
                String PhoneNumner = fragment.userSession.getMobile();
                // Identical to the first wallet branch except for the number label, so a change to
                // the message format has to be made in all three.
                String messageBody = "Trans ID: "+transactionId+
                        "\nRocket No: "+phoneNumber+
                        "\nAmount: "+amount+
                        "\n\nUserName: "+userName+
                        "\nPhone: "+PhoneNumner+" বেলেন্সঃ "+fragment.paymentType;
                String url = "https://api.whatsapp.com/send?phone=" +fragment.appConfig.getApp_whatsapp()+"&text="+Uri.encode(messageBody);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                fragment.startActivity(i);

            } else {
                Toast.makeText(fragment.requireActivity(), "Please Insert All Input", Toast.LENGTH_SHORT).show();

            }
        }
        else if (fragment.nagadRadio.isChecked()) {

            // Same three-field check as the other wallet branches.
            if (!fragment.phoneNumberInput.getText().toString().equals("") && !fragment.transactionIdInput.getText().toString().equals("") && !fragment.amountInput.getText().toString().equals("")) {
                String phoneNumber = fragment.phoneNumberInput.getText().toString();
                String transactionId = fragment.transactionIdInput.getText().toString();
                String amount = fragment.amountInput.getText().toString();
                String userName = fragment.userSession.getUsername();
                String PhoneNumner = fragment.userSession.getMobile();
                String messageBody = "Trans ID: "+transactionId+
                        "\nNagad No: "+phoneNumber+
                        "\nAmount: "+amount+
                        "\n\nUserName: "+userName+
                        "\nPhone: "+PhoneNumner+" বেলেন্সঃ "+fragment.paymentType;
                String url = "https://api.whatsapp.com/send?phone=" +fragment.appConfig.getApp_whatsapp()+"&text="+Uri.encode(messageBody);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                fragment.startActivity(i);

            } else {
                Toast.makeText(fragment.requireActivity(), "Please Insert All Input", Toast.LENGTH_SHORT).show();

            }
        }
        else{
            // The bank branch skips phone and transaction id, which the fragment hides for bank,
            // and checks only the amount.
            if (fragment.amountInput.getText().toString().equals("") ) {
                Toast.makeText(fragment.requireActivity(), "Please Insert amount Input", Toast.LENGTH_SHORT).show();
            }else{
                String userName = fragment.userSession.getUsername();
                String PhoneNumner = fragment.userSession.getMobile();
                // This message starts with a newline and places the amount inside a fixed
                // sentence, with the label at the end.
                String messageBody = "\nUserName: "+userName+
                        "\nPhone: "+PhoneNumner+
                        "\n\n \u0986\u09ae\u09bf Bank \u098f "+fragment.amountInput.getText().toString()+ " টাকা পাঠাইছি। আমার Bank এর Screenshoot নিচে দিতেছি | বেলেন্সঃ "+fragment.paymentType;
                // The support number is inserted as-is; only the text part passes through
                // Uri.encode.
                String url = "https://api.whatsapp.com/send?phone=" +fragment.appConfig.getApp_whatsapp()+"&text="+Uri.encode(messageBody);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                fragment.startActivity(i);
            }

        }


    }
}
