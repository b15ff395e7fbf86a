/*
 * Feeds a list of comments into a RecyclerView, one card per comment with user name, time, text
 * and contact number, and asks a caller-supplied listener for more data when the last row is
 * bound. The caller sets the list with setCommentInfoList. After adding rows in answer to
 * onLoadMore, it calls notifyDataChanged, which refreshes the view and clears the loading flag so
 * the next end-of-list bind can ask again. setMoreDataAvailable(false) stops further requests.
 * Tapping a row's dial area passes that row's comment to the AddAnimalListListener.
 */
package com.pritavik.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.model.Comment;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AddAnimalListListener listener;
    Context context;
    /**
     * Null until setCommentInfoList is called, and getItemCount then reports zero. The adapter
     * holds the caller's list reference, so items added to that list appear after
     * notifyDataChanged.
     */
    private List<Comment.CommentInfo> commentInfoList;
    private List<String> imageList;
    /**
     * View type codes compared in onCreateViewHolder; any value other than TYPE_BOOK inflates the
     * load row instead of a comment card.
     */
    private final int TYPE_BOOK = 1;
    private final int TYPE_LOAD = 0;
    private OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeat requests between onLoadMore and notifyDataChanged;
     * isMoreDataAvailable starts true and lets the caller switch requests off.
     */
    private boolean isLoading = false, isMoreDataAvailable = true;


    public void setListener(AddAnimalListListener listener) {
        this.listener = listener;
    }

    public CommentListAdapter(Context context) {

        this.context = context;
    }

    public void setCommentInfoList(List<Comment.CommentInfo> commentInfoList) {
        this.commentInfoList = commentInfoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_BOOK) {
            View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_row, parent, false);
            return new ViewHolder(vi);
        } else {
            View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_row, parent, false);
            return new LoadHolder(vi);
        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.e("pos", position + "");
        // Fires only for the last position, with more data expected, no request in flight, a
        // listener set and a position other than 0. With 10 comments, binding position 9 triggers
        // it, while a one-item list, whose last position is 0, never does.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null && position != 0) {
            // Set before the callback so that rebinding the last row while the load runs cannot
            // call onLoadMore a second time.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_BOOK) {
            ((ViewHolder) holder).userName.setText(commentInfoList.get(position).getUserName());
            ((ViewHolder) holder).commentTime.setText(commentInfoList.get(position).getTime());
            ((ViewHolder) holder).comment.setText(commentInfoList.get(position).getComment());
            ((ViewHolder) holder).userPhoneNo.setText(commentInfoList.get(position).getContactNo());
            ((ViewHolder) holder).llDialNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the comment at the position captured when this row was
                    // bound, and does nothing when no listener is set.
                    if (listener != null) {
                        listener.dialNumber(commentInfoList.get(position));
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        if (commentInfoList != null)
            return commentInfoList.size();
        else
            return 0;

    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_BOOK;
    }

    /**
     * Resetting isLoading after the refresh reopens the end-of-list trigger in onBindViewHolder
     * for the next page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    static public class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(
                View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commentRow)
        CardView commentRow;
        @BindView(R.id.textView_CommentRowUserName)
        TextView userName;
        @BindView(R.id.textView_CommentRowUserComment)
        TextView comment;
        @BindView(R.id.textView_CommentRowCommentTime)
        TextView commentTime;
        @BindView(R.id.textView_UserPhoneNo)
        TextView userPhoneNo;
        @BindView(R.id.ll_DialNumber)
        LinearLayout llDialNumber;

        public ViewHolder(
                View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * dialNumber receives the comment whose dial area was tapped.
     */
    public interface AddAnimalListListener {
        void animalInfo(Comment.CommentInfo animalListBean);

        void dialNumber(Comment.CommentInfo model);
    }
}
