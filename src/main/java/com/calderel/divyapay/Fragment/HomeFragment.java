/*
 * Builds the home grid from names: one Service per name with the launcher icon, shown in three
 * columns through Operatoradapter. Taps are wired as each row view attaches. open maps the tapped
 * position to an action. Positions 7 and 8 call Operatoradapter with the agent's UUid. Every other
 * position uses screens at the same index, either pushing a fragment onto the back stack or
 * starting an activity.
 */
package com.calderel.divyapay.Fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderel.divyapay.Activity.AEPS_BankList;
import com.calderel.divyapay.Activity.BillPayment;
import com.calderel.divyapay.Activity.ChangePassword;
import com.calderel.divyapay.Activity.Dmt2Activity;
import com.calderel.divyapay.Activity.Dmt2Transaction;
import com.calderel.divyapay.Activity.Dmt2_Transfer;
import com.calderel.divyapay.Activity.DmtFragment;
import com.calderel.divyapay.Activity.Micro_Receipt;
import com.calderel.divyapay.Activity.Operatoradapter;
import com.calderel.divyapay.Activity.ScratchCodeActivity;
import com.calderel.divyapay.Activity.SplashActivity;
import com.calderel.divyapay.Activity.User_BankList;
import com.calderel.divyapay.AppConfig.PrefManager;
import com.calderel.divyapay.Model.Service;
import com.calderel.divyapay.R;

import java.util.ArrayList;

/**
 * The home menu. names[i] opens screens[i]: a fragment goes into MainActivity's container, an
 * activity is started; AEPS and Micro ATM SDK (no screen) go through Operatoradapter.
 */
public class HomeFragment extends Fragment {

    /**
     * Order matters, because open and screens both rely on it; a new entry must go in at the same
     * index in screens.
     */
    public static final String[] names = {"Recharge", "Bill Payment", "Money Transfer", "Sender",
            "Transfer History", "AEPS History", "Micro ATM", "AEPS", "Micro ATM SDK", "Mini Statement",
            "Bank Accounts", "Change Password", "Scratch Code", "DMT"};
    /**
     * The two null entries at indexes 7 and 8 are never read, because open handles those positions
     * before indexing.
     */
    private static final Class<?>[] screens = {DoopmereRecharge.class, BillPayment.class,
            Dmt2_Transfer.class, Dmt2Activity.class, Dmt2Transaction.class, FragmentBillHistory.class,
            Micro_Receipt.class, null, null, AEPS_BankList.class, User_BankList.class,
            ChangePassword.class, ScratchCodeActivity.class, DmtFragment.class};

    Operatoradapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ArrayList<Service> services = new ArrayList<>();
        for (String name : names) {
            services.add(new Service(R.mipmap.ic_launcher, name));
        }
        adapter = new Operatoradapter(getActivity(), services);
        final RecyclerView recyclerView = view.findViewById(R.id.home_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // A listener is set on each child as it attaches, not in the adapter. A recycled view
        // simply gets a new listener. The position is read at click time, so it follows the
        // current binding.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                child.setOnClickListener(v -> open(recyclerView.getChildAdapterPosition(child)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        return view;
    }

    @SuppressWarnings("unchecked")
    private void open(int position) {
        // Needs a signed-in agent, since getUserData is null otherwise.
        String uUid = PrefManager.getInstance(getContext()).getUserData().getUUid();
        if (position == 7) {
            adapter.getAeps2(uUid);
        } else if (position == 8) {
            adapter.microatm(uUid);
        } else {
            // Mini Statement (index 9) opens AEPS_BankList after setting "BankList" to "Mini";
            // BankListAdapter reads that preference to choose what a tap opens.
            if (position == 9) {
                SplashActivity.setPreferences("BankList", "Mini");
            }
            Class<?> screen = screens[position];
            // A Fragment subclass is built by the fragment manager from its class and replaces the
            // container, with a back stack entry so Back returns home. Any other class is started
            // as an activity.
            if (Fragment.class.isAssignableFrom(screen)) {
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.container, (Class<? extends Fragment>) screen, null)
                        .addToBackStack(null).commit();
            } else {
                startActivity(new Intent(getActivity(), screen));
            }
        }
    }

    /**
     * Looks up the package with flags 0; the NameNotFoundException thrown for an unknown name
     * becomes false.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
