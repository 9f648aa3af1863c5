/*
 * Adapts a list of LinhaVO bus lines to rows showing the line name, starting point, end point and
 * fare. getView inflates new_linha_row only when no row is offered for reuse. It caches the row's
 * four text views in a ViewHolder stored as the row's tag, so later binds of a recycled row skip
 * the lookups.
 */
package com.solmeren.easytransport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.model.LinhaVO;

import java.util.List;

/**
 * Lista as linhas: nome, ponto inicial, ponto final e tarifa.
 */
public class LinhaAdapter extends BaseAdapter {

    private Context context;
    private List<LinhaVO> linhas;

    public LinhaAdapter(Context context, List<LinhaVO> linhas){
        this.context = context;
        this.linhas = linhas;
    }

    @Override
    public int getCount() {
        return linhas.size();
    }

    @Override
    public Object getItem(int position) {
        return linhas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinhaVO linhaVO = linhas.get(position);

        ViewHolder viewHolder=null;

        if(convertView==null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated with no parent, so layout attributes on the row's root element are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.new_linha_row,null);

            viewHolder = new ViewHolder();
            viewHolder.tvLinhaNome =(TextView) convertView.findViewById(R.id.tvLinhaNome);
            viewHolder.tvPontoInicial =(TextView) convertView.findViewById(R.id.tvPontoInicial);
            viewHolder.tvPontoFinal =(TextView) convertView.findViewById(R.id.tvPontoFinal);
            viewHolder.tvTarifa =(TextView) convertView.findViewById(R.id.tvTarifa);

            convertView.setTag(viewHolder);
        }
        else {
            // A recycled row carries the holder set when it was first inflated. The cast holds as
            // long as only this adapter fills these rows.
            viewHolder =(ViewHolder) convertView.getTag();
        }

        viewHolder.tvLinhaNome.setText(linhaVO.getLinhaNome());
        viewHolder.tvPontoInicial.setText("De: " + linhaVO.getPontoInicial());
        viewHolder.tvPontoFinal.setText("Até: " + linhaVO.getPontoFinal());
        // Each field goes in through string concatenation after a fixed label, so a null field
        // shows as the word null.
        viewHolder.tvTarifa.setText("Tarifa: R$ " + linhaVO.getTarifa());

        return convertView;
    }

    /*
   * build object with widgets
   * */
    static class ViewHolder {
        /**
         * One field per text view in new_linha_row, filled once at inflation.
         */
        TextView tvLinhaNome;
        TextView tvPontoInicial;
        TextView tvPontoFinal;
        TextView tvTarifa;
    }
}
