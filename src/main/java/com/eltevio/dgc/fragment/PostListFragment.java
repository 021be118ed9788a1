/*
 * Shows the server's hot posts with a praise button on each. Each time the view is created, it
 * requests the posts through ServiceProvider. The reply replaces the post list, merges its praise
 * flags into praiseFlags and refreshes the adapter. The host's loading indicator is hidden on
 * completion or on error. Each row builds a PraiseHelper over its praise text view, its post and
 * the one shared flags map.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.c.binding.PraiseButtonView;
import com.eltevio.dgc.c.input.PraiseHelper;
import com.eltevio.dgc.c.view.PageView;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.network.ApiException;
import com.eltevio.network.ApiSubscriber;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;

import ibuger.yeseok.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The hot posts, each with its praise button.
 */
public class PostListFragment extends Fragment {
    /**
     * What the user did to each post, by post id; shared by the rows' praise helpers.
     */
    private LinkedHashMap<String, ActFlag> praiseFlags = new LinkedHashMap<>();
    private List<PostsSimpleInfo> posts = new ArrayList<>();
    /**
     * Built with the fragment, so it exists before the reply can call notifyDataSetChanged on it.
     */
    private PostAdapter adapter = new PostAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_post_list, container, false);
        listView.setAdapter(adapter);
        // Requested anew each time the view is created, for example on return from the back stack.
        ServiceProvider.getApiService().getHotPosts(getString(R.string.ibg_kind), 7, "", 0, 20, "", true, "")
                .compose(RxSchedulers.<PostsCollectionApi>getSchedulerTransformer())
                .subscribe(new ApiSubscriber<PostsCollectionApi>() {
                    @Override
                    public void onNext(PostsCollectionApi postsCollectionApi) {
                        // A null list becomes an empty one, so getCount and getView never see
                        // null.
                        posts = postsCollectionApi.getList() != null ? postsCollectionApi.getList() : new ArrayList<PostsSimpleInfo>();
                        if (postsCollectionApi.getFlags() != null) {
                            // putAll merges: flags from earlier replies stay, and a post id
                            // present in this reply gets its new flag.
                            praiseFlags.putAll(postsCollectionApi.getFlags());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        // Both completion and error hide the loading view; onNext itself does not.
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        hideLoading();
                    }
                });
        return listView;
    }

    private void hideLoading() {
        // False when the host is not a PageView or the fragment is detached, and then nothing is
        // hidden.
        if (getActivity() instanceof PageView) {
            ((PageView) getActivity()).hideLoading();
        }
    }

    class PostAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_post, parent, false);
            }
            PostsSimpleInfo post = posts.get(position);
            ((TextView) convertView.findViewById(R.id.post_subject_tv)).setText(post.getSubject());
            TextView praiseView = (TextView) convertView.findViewById(R.id.post_praise_tv);
            // The same praiseFlags map object goes to every helper, so all rows read one set of
            // flags by post id.
            final PraiseHelper helper = new PraiseHelper(getActivity(), new PraiseButtonView(praiseView), post, praiseFlags);
            helper.showPraiseState();
            // The listener is replaced on each bind, so a tap on a recycled row acts on the post
            // it now shows.
            praiseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.togglePraise();
                }
            });
            return convertView;
        }
    }
}
