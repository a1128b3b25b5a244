/*
 * One click listener serves three targets, chosen by kind. Kind 0 opens the DashboardActivity
 * drawer, kind 1 goes back on TurnamentActivity, and any other value dismisses the dialog held by
 * a DialogHolder. The target's type must match its kind, or the cast throws ClassCastException.
 */
package app.callbacks;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.TurnamentActivity;

import utils.DialogHolder;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. For example, new ClickHandler(2, holder) takes the default
     * branch and dismisses holder.dialog.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                DrawerLayout drawerLayout = dashboardActivity.drawerLayout;
                // Throws IllegalArgumentException when the layout has no drawer on the start edge.
                drawerLayout.openDrawer(Gravity.START);
                return;
            }
            case 1: {
                TurnamentActivity turnamentActivity = (TurnamentActivity) this.target;
                turnamentActivity.onBackPressed();
                return;
            }
            default: {
                ((DialogHolder) this.target).dialog.dismiss();
            }
        }
    }
}
