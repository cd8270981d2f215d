/*
 * Inflates the shop_detail_list layout and holds a FragmentOnCreateListener that callers can set.
 * doSomething adds a new Button to the view_a container.
 */
package com.fenletor.kabu.brand._testing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;

public class ShopListFragment extends Fragment {

    LinearLayout view_a;
    FragmentOnCreateListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_detail_list, container, false);

        return view;
    }

    public void setListener(FragmentOnCreateListener listener ) {
        this.listener = listener;
    }

    /**
     * view_a must refer to a LinearLayout and getActivity must be non-null before this runs, since
     * the Button takes the activity as its context.
     */
    public void doSomething(){
        Button button = new Button(getActivity());
        view_a.addView(button);
    }
}
