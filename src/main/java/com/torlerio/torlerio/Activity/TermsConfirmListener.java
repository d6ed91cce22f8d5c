/*
 * Gates TermsActivity on agreeCheck. When it is checked, the click saves the same kr_terms flag as
 * TermsAgreeSaveListener and closes the activity.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.torlerio.torlerio.R;

// Saves the agreement if the check box is checked, otherwise asks the user to agree.
class TermsConfirmListener implements View.OnClickListener
{
    final TermsActivity host;

    TermsConfirmListener(TermsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // Checked: set RESULT_OK before finish so the caller receives it, then commit kr_terms =
        // true synchronously.
        if (host.agreeCheck.isChecked())
        {
            host.setResult(Activity.RESULT_OK);
            SharedPreferences.Editor editor = host.getSharedPreferences("myPrifle", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("kr_terms", true);
            editor.commit();
            host.finish();
        } else
        {
            // Unchecked: nothing is saved, the activity stays open, and a long toast shows
            // need_term_agree.
            Toast.makeText(host.getApplicationContext(), R.string.need_term_agree, Toast.LENGTH_LONG).show();
        }
    }
};
