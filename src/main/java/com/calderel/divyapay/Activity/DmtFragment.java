/*
 * Shows the DMT screen as a fragment. onCreateView inflates fragment_dmt and returns it, and it
 * sets none of the declared view, list or date fields.
 */
package com.calderel.divyapay.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Model.Dmtdata;
import com.calderel.divyapay.R;

import java.util.ArrayList;

public class DmtFragment extends Fragment {
    Button  startdate ,enddate;
    TextView textView; RecyclerView recyclerView;
    ArrayList<Dmtdata>list;ImageView imageView;
    int mYear, mMonth, mDay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_dmt, container, false);

        return rootView;
    }

}
