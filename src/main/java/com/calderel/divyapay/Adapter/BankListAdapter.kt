/*
 * Shows a searchable list of banks with their IIN numbers and, in the mini statement flow, opens
 * Mini_Statement for the tapped bank. The full data stays in list while loadListFiltered holds the
 * rows on screen. getFilter builds a new subset off the main thread, and publishResults swaps it
 * in and redraws. Row count and binding both read loadListFiltered, so a search takes effect in
 * this order: filter, publish, then rebind.
 */
package com.calderel.divyapay.Adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderel.divyapay.Activity.Mini_Statement
import com.calderel.divyapay.Activity.SplashActivity
import com.calderel.divyapay.Model.BankListExample
import com.calderel.divyapay.R
import java.util.ArrayList
import java.util.Locale

class BankListAdapter(var list: ArrayList<BankListExample>, var context: Context) :
    RecyclerView.Adapter<BankListAdapter.Holder?>(), Filterable {
    /**
     * Starts as the very same object as list; an empty query puts that object back rather than a
     * copy.
     */
    var loadListFiltered: List<BankListExample>? = list

    class Holder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var textView1: TextView

        init {
            textView = itemView.findViewById(R.id.textview)
            textView1 = itemView.findViewById(R.id.textview1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_banklist, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return loadListFiltered!!.size

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
       // Read from the full list only for the log line. After a search this can be a different
       // bank than the row bound below, but position stays in range because the filtered list is
       // never longer than list.
       val values = list[position]
        Log.d("TAG", "valuesdata" + values.bankName)
        holder.textView.setText(loadListFiltered!![position].bankName)
        holder.textView1.setText(loadListFiltered!![position].iinno)
        // The listener is set again on each bind and replaces the old one, and it reads the text
        // views at click time, so the extras carry whatever the holder shows then.
        holder.textView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the mini statement flow opens a screen from the bank list
                if (SplashActivity.getPreferences("BankList","")=="Mini"){
                    // value carries the bank name and value1 the IIN number shown in the row.
                    val intent = Intent(context,Mini_Statement::class.java)
                    intent.putExtra("value",holder.textView.text.toString())
                    intent.putExtra("value1",holder.textView1.text.toString())
                    context.startActivity(intent)

                }
            }

        })

    }
    override fun getFilter(): Filter? {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charSearch = charSequence.toString()
                // An empty query restores the full list. Otherwise the match is a case-insensitive
                // substring test on the bank name, so "sbi" keeps "SBI Bank". A row with a null
                // bank name throws.
                // Filters off the main thread into a new list; publishResults alone shows it.
                val filtered = if (charSearch.length == 0) {
                    list
                } else {
                    val resultList = ArrayList<BankListExample>()
                    for (row in list) {
                        if (row.bankName!!.lowercase(Locale.ROOT)
                                .contains(charSearch.lowercase(Locale.ROOT))
                        ) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Unchecked cast of what performFiltering stored; notifyDataSetChanged then
                // rebinds every row because no per-item change is worked out.
                loadListFiltered = filterResults!!.values as List<BankListExample>
                notifyDataSetChanged()
            }
        }
    }
}
