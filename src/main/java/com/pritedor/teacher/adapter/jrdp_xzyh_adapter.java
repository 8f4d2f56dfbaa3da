/*
 * Renders a list of users as rows, each with an avatar, a real name and a check icon, and a tap on
 * a row toggles that user in a selection list. Both lists are held by reference from the
 * constructor, so the caller's selection list is edited in place and getchecks hands back that
 * same object. Each bind reads row state from checks. A tap updates checks and the icon directly,
 * without asking the RecyclerView to rebind.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.jrdpBean;
import com.pritedor.teacher.util.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class jrdp_xzyh_adapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate row layouts and as the image loader's context.
     */
    Context con;
    ArrayList<jrdpBean.yonghu> list;
    /**
     * Selected users. Membership is tested with yonghu.equals, which compares USER_ID, so an entry
     * built elsewhere with the same id counts as selected.
     */
    ArrayList<jrdpBean.yonghu> checks;



    public jrdp_xzyh_adapter(Context con, ArrayList<jrdpBean.yonghu> list, ArrayList<jrdpBean.yonghu> checks) {
        this.con = con;
        this.list = list;
        this.checks = checks;
    }

    public ArrayList<jrdpBean.yonghu> getchecks() {
        return checks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(con).inflate(R.layout.jrdp_xzyh_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final myViewHolder myHolder = (myViewHolder) holder;

        // The completion listener puts the loaded drawable onto the avatar view itself.
        GlideUtils.loadingImgDefalteTypeErrorWithListener(con, list.get(position).USER_HEADPHOTO, myHolder.touxiang, R.drawable.icon_defalt_head, new GlideUtils.OnLoadImgCompletListener() {
            @Override
            public void onLoadImgComplet(GlideDrawable resource) {
                myHolder.touxiang.setImageDrawable(resource);
            }
        });
        // Concatenating with "" turns a null name into the text "null" rather than leaving the
        // view empty.
        myHolder.tex.setText(list.get(position).USER_REALNAME+"");
        // Both branches set the icon because holders are reused, and a recycled row would
        // otherwise keep the previous user's check state.
        if (checks.contains(list.get(position))) {
            myHolder.checkbut.setImageResource(R.drawable.check_xz);
        } else {
            myHolder.checkbut.setImageResource(R.drawable.check_xzno);
        }


        // Each bind replaces the old listener with a new one, so a click acts on the item the row
        // currently shows.
        myHolder.cheline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected user is removed (the first entry with an equal USER_ID) and an
                // unselected one is appended, so this path never adds a second copy of a user.
                if (checks.contains(list.get(position))) {
                    checks.remove(list.get(position));
                    myHolder.checkbut.setImageResource(R.drawable.check_xzno);
                } else {
                    checks.add(list.get(position));
                    myHolder.checkbut.setImageResource(R.drawable.check_xz);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's four views once, when the holder is created, so binding does no repeated
     * lookups.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        CircleImageView touxiang;
        TextView tex;
        ImageView checkbut;
        View cheline;

        public myViewHolder(View view) {
            super(view);
            touxiang = view.findViewById(R.id.touxiang);
            tex = view.findViewById(R.id.tex);
            cheline = view.findViewById(R.id.cheline);
            checkbut = view.findViewById(R.id.checkbut);
        }
    }
}
