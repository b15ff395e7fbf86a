/*
 * Shows a list of comments in a RecyclerView, filling each row's card with the user name, comment
 * text and time, and passing a tapped row's comment to an AddAnimalListListener. It also drives
 * paging: binding the last row calls OnLoadMoreListener.onLoadMore, and the isLoading flag blocks
 * further calls until notifyDataChanged refreshes the view. setMoreDataAvailable(false) stops
 * those calls entirely. The list is supplied through setCommentInfoList, and the row count stays
 * zero while it is null.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.model.Comment;

import java.util.List;

public class MyAnimalCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Comment.CommentInfo> commentInfoList;

    private List<String> imageList;


    private final int TYPE_BOOK = 1;
    private final int TYPE_LOAD = 0;
    /**
     * isLoading is set only when onLoadMore fires and cleared only in notifyDataChanged, so at
     * most one load request is pending at a time.
     */
    private boolean isLoading = false;
    private boolean isMoreDataAvailable = true;

    private OnLoadMoreListener loadMoreListener;
    private AddAnimalListListener listener;

    public interface AddAnimalListListener {
        void animalInfo(Comment.CommentInfo commentInfo);
    }

    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    public void setCommentInfoList(List<Comment.CommentInfo> commentInfoList) {
        // The list is stored as given, without copying, and nothing here refreshes the view, so a
        // notify call is needed before the rows change.
        this.commentInfoList = commentInfoList;
    }

    Context context;

    public MyAnimalCommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 inflates a comment row and any other value inflates a loading row;
        // getItemViewType returns 1 for every position, so each row takes the first branch.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_row
                    , parent, false);
            return new MyAnimalCommentListAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_row, parent, false);
            return new MyAnimalCommentListAdapter.LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("pos", position + "");
        // Example: with 10 comments, binding position 9 (9 >= 10 - 1) fires onLoadMore once,
        // provided more data is available, no load is pending and a listener is set. The position
        // != 0 check keeps a one-item list from triggering it.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null  && position!=0) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // The value 1 equals TYPE_BOOK, so every holder here is cast to ViewHolder.
        if (getItemViewType(position) == TYPE_BOOK) {
            ((ViewHolder) holder).userName.setText(commentInfoList.get(position).getUserName());
            ((ViewHolder) holder).commentTime.setText(commentInfoList.get(position).getTime());
            ((ViewHolder) holder).comment.setText(commentInfoList.get(position).getComment());


            ((ViewHolder) holder).commentRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener uses the position captured at bind time and reads that index
                    // from the list held when the click happens.
                    if (listener != null) {
                        listener.animalInfo(commentInfoList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound and no load is requested.
        return commentInfoList != null ? commentInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        return 1;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // isLoading is cleared after the refresh, so the next bind of the last row can request
        // another page.
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * ButterKnife.bind fills these four fields from the row view, using the ids in their
     * annotations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commentRow)
        CardView commentRow;
        @BindView(R.id.textView_CommentRowUserName)
        TextView userName;
        @BindView(R.id.textView_CommentRowUserComment)
        TextView comment;
        @BindView(R.id.textView_CommentRowCommentTime)
        TextView commentTime;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The loading row holds no bound views; its constructor only calls ButterKnife.bind on the row
     * view.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
