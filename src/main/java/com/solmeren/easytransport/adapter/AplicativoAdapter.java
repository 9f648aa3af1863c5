/*
 * Shows the list of published apps, one row each with a logo fetched from a remote folder, the app
 * name and its type. The constructor sorts the list by name. getView reuses row views through a
 * ViewHolder kept in the row's tag, and on every call it stores the current AplicativoVO in the
 * tag of each of the three widgets. onClick reads that tag back and opens the app's URL with an
 * ACTION_VIEW intent, whichever widget was tapped.
 */
package com.solmeren.easytransport.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.model.AplicativoVO;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AplicativoAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Logo URLs are built by appending getLogo() directly to this base, so the logo value has to
     * be a path relative to this folder.
     */
    private static String URL_LOGO_APLICATIVOS = "https://files.example/aplicativos_publicados/";



    private Context context;
    private List<AplicativoVO> aplicativos;

    public AplicativoAdapter(Context context,  List<AplicativoVO> aplicativos){
        this.context = context;
        this.aplicativos = aplicativos;
        // The sort runs once, in place, on the list the caller passed in, so the caller's list is
        // reordered too; items added to it later are not re-sorted.
        ordenar();
    }

    private void  ordenar(){
        Collections.sort(aplicativos, new Comparator<AplicativoVO>() {
            @Override
            public int compare(AplicativoVO lhs, AplicativoVO rhs) {
                // Case is ignored, so "banco" sorts before "Carro". A null name throws here,
                // inside the constructor.
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
    }

    @Override
    public int getCount() {
        return aplicativos.size();
    }

    @Override
    public Object getItem(int position) {
        return aplicativos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the sorted list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AplicativoVO aplicativoVO = aplicativos.get(position);

        ViewHolder viewHolder=null;

        // A new row is inflated only when no recycled view is offered; listeners are attached once
        // here because the adapter itself handles every click.
        if(convertView==null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.aplicativos_publicados_linha,null);

            viewHolder = new ViewHolder();
            viewHolder.ibLogo = (ImageButton)convertView.findViewById(R.id.ibLogo);

            viewHolder.tvSubTitle =(TextView) convertView.findViewById(R.id.tvSubTitle);
            viewHolder.tvTitle =(TextView) convertView.findViewById(R.id.tvTitle);

            viewHolder.ibLogo.setOnClickListener(this);
            viewHolder.tvTitle.setOnClickListener(this);
            viewHolder.tvSubTitle.setOnClickListener(this);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder =(ViewHolder) convertView.getTag();
        }

        // The tags must be reset on every call because a recycled row may still carry the app it
        // showed before; onClick depends on these tags.
        viewHolder.ibLogo.setTag(aplicativoVO);
        viewHolder.tvSubTitle.setTag(aplicativoVO);
        viewHolder.tvTitle.setTag(aplicativoVO);

        Picasso.with(context).load(URL_LOGO_APLICATIVOS + aplicativoVO.getLogo()).into(viewHolder.ibLogo);

        viewHolder.tvTitle.setText(aplicativoVO.getName());
        viewHolder.tvSubTitle.setText(aplicativoVO.getType());

        return convertView;
    }

    /*
   * build object with widgets
   * */
    static class ViewHolder {
        ImageButton ibLogo;
        TextView tvTitle;
        TextView tvSubTitle;
    }

    @Override
    public void onClick(View v) {
        // All three cases open the same URL, so tapping the logo, the title or the subtitle
        // behaves the same way.
        switch (v.getId()){
            case R.id.ibLogo:{

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(((AplicativoVO)v.getTag()).getUrl()));
                context.startActivity(intent);
                break;
            }
            case R.id.tvTitle:{

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(((AplicativoVO)v.getTag()).getUrl()));
                context.startActivity(intent);
                break;
            }
            case R.id.tvSubTitle:{

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(((AplicativoVO)v.getTag()).getUrl()));
                context.startActivity(intent);
                break;
            }
        }


    }
}
