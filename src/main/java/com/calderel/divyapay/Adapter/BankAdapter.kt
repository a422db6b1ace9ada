/*
 * Lists bank entries in a RecyclerView, inflating item_bank_list for each holder and filling its
 * five text views from the GetBank at each position. The row count and the bound data both come
 * from banks, which starts as the constructor list.
 */
package com.calderel.divyapay.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderel.divyapay.Model.GetBank
import com.calderel.divyapay.R

class BankAdapter(var list: ArrayList<GetBank>, var context: Context) :
    RecyclerView.Adapter<BankAdapter.Holder?>() {
    /**
     * Starts as the same object as list, not a copy; reassigning list later does not change it,
     * and a null value makes getItemCount and binding throw.
     */
    var banks: List<GetBank>? = list

    class Holder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var textView2: TextView
        var textView3: TextView
        var textView4: TextView
        var textView5: TextView

        init {
            textView = itemView.findViewById(R.id.mode)
            textView2 = itemView.findViewById(R.id.bName)
            textView3 = itemView.findViewById(R.id.amount)
            textView4 = itemView.findViewById(R.id.txnId)
            textView5 = itemView.findViewById(R.id.status)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder{
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_bank_list, parent, false)
        return Holder(view)
    }


    override fun getItemCount(): Int {
        return banks!!.size

    }


    /**
     * Fields go to views by order, not by id name: bankName to mode, beneName to bName,
     * accountNumber to amount, branchName to txnId and ifscCode to status.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = banks!![position].bankName
        holder.textView2.text = banks!![position].beneName
        holder.textView3.text = banks!![position].accountNumber
        holder.textView4.text = banks!![position].branchName
        holder.textView5.text = banks!![position].ifscCode
    }

}
