/*
 * Records agreement without looking at any check box. It sets RESULT_OK, stores kr_terms = true in
 * "myPrifle", and then finishes.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

//동의하기를 누르면 동의했으면서 활성화로 바뀐다.
class TermsAgreeSaveListener implements View.OnClickListener
{
    final SettingTermsActivity host;

    TermsAgreeSaveListener(SettingTermsActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // setResult must come before finish, or the caller would not see RESULT_OK.
        host.setResult(Activity.RESULT_OK);
        SharedPreferences.Editor editor = host.getSharedPreferences("myPrifle", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("kr_terms", true);
        // The commit is synchronous, so the flag is on disk before the activity closes.
        editor.commit();
        host.finish();
    }
};
