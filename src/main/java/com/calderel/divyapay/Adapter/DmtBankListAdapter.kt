/*
 * Shows a searchable list of DMT banks with their master IFSC and opens Dmt2_Transfer for the
 * tapped bank. The full data stays in list while loadListFiltered holds what is on screen. The
 * filter builds a subset in the background, and publishResults swaps it in and redraws every row.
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
import com.calderel.divyapay.Activity.Dmt2_Transfer
import com.calderel.divyapay.Model.Dmt.Bank
import com.calderel.divyapay.R
import java.util.ArrayList
import java.util.Locale

class DmtBankListAdapter(var list: ArrayList<Bank>, var context: Context) :
    RecyclerView.Adapter<DmtBankListAdapter.Holder?>(), Filterable {
    /**
     * Starts as the very same object as list, and an empty query restores that object, so both
     * counting and binding read from it until a search narrows it.
     */
    var loadListFiltered: List<Bank>? = list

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
       // Used only for the log. After a search this can name another bank than the bound row,
       // though position stays in range since the filtered list is never longer than list.
       val values = list[position]
        Log.d("TAG", "valuesdata" + values.bankname)
        holder.textView.setText(loadListFiltered!![position].bankname)
        holder.textView1.setText(loadListFiltered!![position].masterifsc)
        holder.textView.setOnClickListener(object : View.OnClickListener{
            // Unlike BankListAdapter, every tap opens the transfer screen with no preference
            // check. The bank name goes in valueBank and the master IFSC in valueifsc, both read
            // from the views at click time.
            override fun onClick(v: View?) {
                val intent = Intent(context,Dmt2_Transfer::class.java)
                intent.putExtra("valueBank",holder.textView.text.toString())
                intent.putExtra("valueifsc",holder.textView1.text.toString())
                context.startActivity(intent)
            }

        })

    }
    override fun getFilter(): Filter? {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charSearch = charSequence.toString()
                // An empty query restores the full list. Otherwise the case-insensitive substring
                // match on the bank name keeps "HDFC" for "hdf". A null bank name throws.
                // Filters off the main thread into a new list; publishResults alone shows it.
                val filtered = if (charSearch.length == 0) {
                    list
                } else {
                    val resultList = ArrayList<Bank>()
                    for (row in list) {
                        if (row.bankname!!.lowercase(Locale.ROOT)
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
                // Casts back what performFiltering stored and redraws all rows, since no per-item
                // change is computed.
                loadListFiltered = filterResults!!.values as List<Bank>
                notifyDataSetChanged()
            }
        }
    }
}
