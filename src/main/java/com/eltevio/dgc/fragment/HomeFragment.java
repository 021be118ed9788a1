/*
 * Lists the channels stored as NativePindaoInfo rows in the current user's database, one row per
 * channel with a follow button. onCreateView builds the adapter, loads the rows and registers with
 * the default EventBus. A PindaoListEvent of type "pin_dao_load" reloads them on the main thread,
 * and onDestroyView unregisters. Each load replaces the list field whole, and the adapter reads
 * it. Tapping a row's follow button toggles that channel through a PindaoFollowManager and then
 * saves PindaoManager's follow list.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.c.binding.FollowButtonView;
import com.eltevio.dgc.c.input.PindaoFollowManager;
import com.eltevio.dgc.entity.NativePindaoInfo;
import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.entity.event.PindaoListEvent;
import com.eltevio.dgc.pindao.PindaoManager;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.db.sqlite.Selector;
import com.waychel.tools.exception.DbException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import ibuger.yeseok.R;

/**
 * First page: the stored recommended channels, each row with its follow button.
 */
public class HomeFragment extends Fragment {
    private List<PindaoInfo> pindaoList = new ArrayList<>();
    private PindaoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.oc_fragment_home, container, false);
        // Created before loadPindaoList runs, since the load ends with notifyDataSetChanged on it.
        adapter = new PindaoAdapter();
        ((ListView) view.findViewById(R.id.home_pindao_list)).setAdapter(adapter);
        loadPindaoList();
        // Paired with the unregister in onDestroyView, so reload events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPindaoListEvent(PindaoListEvent event) {
        if ("pin_dao_load".equals(event.getType())) {
            loadPindaoList();
        }
    }

    private void loadPindaoList() {
        try {
            // On DbException the list keeps its previous contents (empty on the first load), and
            // the adapter is refreshed anyway.
            pindaoList = DbManager.getInstance(getActivity(), SessionManager.getInstance().getUdid())
                    .getQueryBuilder().findAll(Selector.from(NativePindaoInfo.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    private class PindaoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pindaoList.size();
        }

        @Override
        public Object getItem(int position) {
            return pindaoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row; its views are rebound below for the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.oc_item_pindao, parent, false);
            }
            final PindaoInfo info = pindaoList.get(position);
            ((TextView) convertView.findViewById(R.id.pindao_title)).setText(info.getTitle());
            View follow = convertView.findViewById(R.id.pindao_follow);
            // A new manager is built on every bind, tied to this row view's icon, text and button.
            final PindaoFollowManager followManager = new PindaoFollowManager(getActivity(), new FollowButtonView(
                    (ImageView) convertView.findViewById(R.id.pindao_follow_icon),
                    (TextView) convertView.findViewById(R.id.pindao_follow_text), follow));
            followManager.refreshFollowButton(info);
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PindaoManager manager = PindaoManager.getInstance(getActivity());
                    // Whether the channel is followed is read from PindaoManager when the button
                    // is tapped, not when the row is bound, so the toggle uses the current state.
                    followManager.toggleFollow(info, manager.getStaredPindaos().contains(info));
                    // Runs after every toggle so the changed follow list is saved.
                    manager.saveFollowList();
                }
            });
            return convertView;
        }
    }
}
