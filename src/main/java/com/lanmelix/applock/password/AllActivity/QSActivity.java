/*
 * Builds the security-question form from the security_questions string array and keeps the current
 * choice in selectedQuestion through the spinner's selection listener. The submit button's
 * QuestionSubmitListener is given this activity itself, so the public fields are what it can reach
 * when clicked: answerInput, selectedQuestion, openMode and the two helpers.
 */
package com.lanmelix.applock.password.AllActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

import applock.listeners.QuestionSubmitListener;
import fingerprint.FingerprintHelper;

/**
 * Security question: set up after the first password ("fromWhere" = "cal"), or answered to reset a
 * forgotten password ("forgotPass"). The first entry of the picker means no question chosen.
 */
public class QSActivity extends AppCompatActivity {
    public EditText answerInput;
    /**
     * Starts empty, so a submit that comes before any selection callback sees no question chosen.
     */
    public String selectedQuestion = "";
    public String openMode;
    public SharedPrefsHelper prefsHelper;
    public FingerprintHelper fingerprintHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qs);
        // getStringExtra gives null when the intent carries no "fromWhere" extra.
        openMode = getIntent().getStringExtra("fromWhere");
        prefsHelper = SharedPrefsHelper.getInstance();
        fingerprintHelper = new FingerprintHelper(this);
        answerInput = findViewById(R.id.edt_answer);
        final String[] questions = getResources().getStringArray(R.array.security_questions);
        Spinner questionPicker = findViewById(R.id.spinner_question);
        questionPicker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, questions));
        questionPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the third entry (position 2) stores questions[2]; going back to position
                // 0 clears the field to empty again.
                selectedQuestion = position == 0 ? "" : questions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Treated the same as choosing the first entry, so a lost selection never leaves
                // an old question behind.
                selectedQuestion = "";
            }
        });
        // The listener holds the activity rather than copies of its values, so it sees whatever
        // the fields hold at click time.
        findViewById(R.id.btn_submit).setOnClickListener(new QuestionSubmitListener(this));
    }
}
