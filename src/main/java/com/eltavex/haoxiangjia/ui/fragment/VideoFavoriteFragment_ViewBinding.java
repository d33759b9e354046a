/*
 * Connects VideoFavoriteFragment's SpringView and RecyclerView fields to views in the inflated
 * layout. The constructor finds each required view by id, checks it against its type and assigns
 * it, and unbind nulls both fields. Calling unbind again throws IllegalStateException, because the
 * first call already cleared the target.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class VideoFavoriteFragment_ViewBinding implements Unbinder {
  private VideoFavoriteFragment target;

  public VideoFavoriteFragment_ViewBinding(VideoFavoriteFragment target, View source) {
    this.target = target;

    target.video_favorite_sv = Utils.findRequiredViewAsType(source, R.id.video_favorite_sv, "field 'video_favorite_sv'", SpringView.class);
    target.video_favorite_rv = Utils.findRequiredViewAsType(source, R.id.video_favorite_rv, "field 'video_favorite_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_favorite_sv = null;
    target.video_favorite_rv = null;
  }
}
