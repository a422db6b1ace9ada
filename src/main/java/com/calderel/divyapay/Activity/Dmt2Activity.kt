/*
 * Shows the DMT screen and watches its mobile number field, showing a short "Customer Exist" toast
 * whenever an edit leaves the field holding exactly ten characters.
 */
package com.calderel.divyapay.Activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calderel.divyapay.R

class Dmt2Activity : AppCompatActivity() {
    var etmobile: EditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dmt2)
        etmobile=findViewById(R.id.mobile)
        etmobile!!.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Reads the field's own length rather than s, so each edit that ends at ten
                // characters shows the toast again, for example deleting the tenth digit and
                // retyping it.
                if (etmobile!!.length()==10){
                    Toast.makeText(this@Dmt2Activity,"Customer Exist",Toast.LENGTH_SHORT).show()
                }

            }
        })
    }
}
