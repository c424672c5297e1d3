/*
 * Handles list item clicks for the screen chosen by kind. On every click, kind 2 rebuilds the
 * tariff selection of a TariffDetails screen from the list's checked positions.
 */
package androidx.appcompat.widget;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import com.lanrano.aiimsgeneric.appointment.model.StringPair;
import com.lanrano.aiimsgeneric.billing.TariffDetails;

import org.json.JSONObject;

/** List item click listener shared by several screens; the kind picks the screen. */
public final class y2 implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public y2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                // Tariff details: the ticked tariffs become the selection to pay.
                TariffDetails details = (TariffDetails) target;
                SparseBooleanArray checked = details.tariffList.getCheckedItemPositions();
                // Both outputs are rebuilt from scratch on every click, so an unticked row drops
                // out and no tariff is counted twice.
                details.selectedItems.clear();
                details.responseBuilder.setLength(0);
                for (int i = 0; i < details.tariffItems.length(); i++) {
                    // Checked rows map to tariffItems by the same index, and positions past the
                    // array's length are never read.
                    if (!checked.get(i)) continue;
                    JSONObject tariff = details.tariffItems.optJSONObject(i);
                    details.selectedItems.add(new StringPair(tariff.optString("TARIFF_ID"), tariff.optString("AMOUNT")));
                    // IDs are joined with commas and no spaces: ticking rows whose IDs are 5 and 9
                    // gives 5,9.
                    if (details.responseBuilder.length() > 0) details.responseBuilder.append(',');
                    details.responseBuilder.append(tariff.optString("TARIFF_ID"));
                }
                break;
            }
            default:
                break;
        }
    }
}
