/*
 * Shows a role label for the value chosen on a NumberPicker by writing it into the screen's
 * panelTextView. Values 1 to 7 map, from 1 upward, to Personal, Retailer, Dealer, DGM, House,
 * SubAdmin and Managing Director; for example, picking 3 shows "Dealer".
 */
package app.reseller.listeners;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.callero.reseller.ui.reseller.MyReseller;

public class RoleValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final MyReseller reseller;

    public RoleValueChangeListener(MyReseller reseller) {
        this.reseller=reseller;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        //Display the newly selected value from picker
        if(newVal==7){
            reseller.panelTextView.setText("Managing Director");
        }
        else if(newVal==6){
            reseller.panelTextView.setText("SubAdmin");
        }
        else if(newVal==5){
            reseller.panelTextView.setText("House");

        }
        else if(newVal==4){
            reseller.panelTextView.setText("DGM");

        }
        else if(newVal==3){
            reseller.panelTextView.setText("Dealer");

        }
        else if(newVal==2){
            reseller.panelTextView.setText("Retailer");

        }
        else if (newVal==1){
            // Values outside 1 to 7 fall through every branch and leave the previous label on
            // screen.
            reseller.panelTextView.setText("Personal");

        }
    }
}
