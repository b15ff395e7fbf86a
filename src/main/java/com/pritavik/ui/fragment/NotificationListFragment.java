/*
 * Shows a vertical list of notifications and receives animal-detail events from the app-wide event
 * bus. onCreateView inflates the layout, binds the RecyclerView through ButterKnife and attaches
 * an adapter that reports item taps back to this fragment; onDestroyView releases the binding. The
 * fragment is registered on the bus only between onStart and onStop, and it handles sticky
 * GetAnimalDetailEvent posts on the main thread.
 */
package com.pritavik.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.ui.adapter.NotificationListAdapter;
import com.pritavik.utill.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationListFragment extends Fragment implements NotificationListAdapter.AnimalDetailInterface {

    @BindView(R.id.notificationListRecyclerview)
    RecyclerView notificationListRecyclerview;
    /**
     * Returned by bind in onCreateView and released in onDestroyView. It stays null until the
     * first onCreateView.
     */
    Unbinder unbinder;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.fragment_notification_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run after bind, because it uses notificationListRecyclerview, which bind
        // fills in.
        initView();
        return view;
    }

    private void initView() {
        // Passing this as the AnimalDetailInterface makes the adapter report taps through
        // onNotificationClick.
        NotificationListAdapter notificationListAdapter=new NotificationListAdapter(getContext(),this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        notificationListRecyclerview.setAdapter(notificationListAdapter);
        notificationListRecyclerview.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets notificationListRecyclerview to null, so the field must not be used again
        // until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with unregister in onStop. EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        Root.getInstance().getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onNotificationClick(int position) {
        callAnimalDetail(position);
    }

    /**
     * Logs the current internet connection state.
     * @param position position
     */
    private void callAnimalDetail(int position) {
        boolean internetStatus = Util.checkInternetConnection(getActivity());
        Log.e("book","inter net connection "+internetStatus);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetAnimalDetailEvent event) {
        Log.e("data","CurrentLocationEvent");
        // Because the subscription is sticky, the last posted event is delivered as soon as the
        // fragment registers. Removing it here stops the same event from being delivered again at
        // the next onStart.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimalInfo() != null) {
            event.getAnimalInfo().getStatus().equalsIgnoreCase("success");
        }
    }

}
