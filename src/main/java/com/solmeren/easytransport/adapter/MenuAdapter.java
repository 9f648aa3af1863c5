/*
 * Adapter for the home menu: each row shows a MenuVO's icon and text, and tapping either one
 * switches on the menu id to start an activity, open an external link or show a toast. Rows are
 * reused through a ViewHolder in the row's tag, and the current MenuVO is re-tagged onto both
 * widgets on every getView call. Analytics state is static: each time a row is inflated, it
 * fetches GoogleAnalytics, creates a new Tracker and sends an opening event. onClick sends events
 * through that static tracker, so it needs getView to have inflated at least one row first.
 */
package com.solmeren.easytransport.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solmeren.easytransport.Constants;
import com.solmeren.easytransport.R;
import com.solmeren.easytransport.activity.Aplicativos;
import com.solmeren.easytransport.activity.CompartilharFull;
import com.solmeren.easytransport.activity.IWebview;
import com.solmeren.easytransport.activity.Linha;
import com.solmeren.easytransport.model.MenuVO;
import com.solmeren.easytransport.util.AppPackageVersion;
import com.solmeren.easytransport.util.VerificaConexao;

import java.util.List;

public class MenuAdapter extends BaseAdapter implements  View.OnClickListener {
    private Context context;
    private List<MenuVO> menus;

    /**
     * Static, so shared by every MenuAdapter; it is replaced with a new tracker each time a row is
     * inflated, not only once.
     */
    public static Tracker tracker;
    public static GoogleAnalytics analytics;

    public MenuAdapter(Context context,  List<MenuVO> menus){
        this.context = context;
        this.menus   = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuVO menuVO = menus.get(position);


        ViewHolder viewHolder=null;

        if(convertView==null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflation happens only for rows with no recycled view, so the analytics block below
            // runs once per inflated row: if the list shows six rows at first, six opening events
            // are sent.
            convertView = layoutInflater.inflate(R.layout.new_home_row,null);

            viewHolder = new ViewHolder();
            viewHolder.ibIcon = (ImageButton)convertView.findViewById(R.id.ibIcon);
            viewHolder.tvInfo =(TextView) convertView.findViewById(R.id.tvInfo);

            viewHolder.ibIcon.setOnClickListener(this);
            viewHolder.tvInfo.setOnClickListener(this);

            //Request Google Analytics Tracker instance
            analytics = GoogleAnalytics.getInstance(context);

            // The value is in seconds, so hits are batched and sent every 30 minutes.
            analytics.setLocalDispatchPeriod(1800);

            tracker = analytics.newTracker("UA-XXXXXXXX-X"); // Replace with actual tracker/property Id
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);

            // This is sent per inflated row, not per click, and it goes out before any click can
            // happen.
            tracker.send(new HitBuilders.EventBuilder().setCategory("Menu Inicial").setAction("Selecionado").setLabel("Abril Aplicação ").build());


            convertView.setTag(viewHolder);
        }
        else {
            viewHolder =(ViewHolder) convertView.getTag();
        }


        // The icon, the text and the tags are rebound on every call because a recycled row may
        // have shown a different menu entry.
        viewHolder.ibIcon.setImageResource(menuVO.getIdIcone());
        viewHolder.tvInfo.setText(menuVO.getTextoMenu());

        viewHolder.ibIcon.setTag(menuVO);
        viewHolder.tvInfo.setTag(menuVO);

        return convertView;
    }

    /*
   * build object with widgets
   * */
    static class ViewHolder {
        ImageButton ibIcon;
        TextView tvInfo;
    }

    @Override
    public void onClick(View v) {
        // The MenuVO comes from the widget tag set in getView, so the switch always sees the row
        // that is currently displayed.
        MenuVO mvo = (MenuVO)v.getTag();

        // The cases match the ids set in MenuController. Any other id does nothing.
        switch (mvo.getIdMenu()){
            // The activity starts first and the event is sent after it.
            case MenuVO.ID_MENU_ITEM_LINHAS: {
                Intent intent = new Intent(context, Linha.class);
                context.startActivity(intent);
                tracker.send(new HitBuilders.EventBuilder().setCategory("Linhas").setAction("click").setLabel("Consulta linhas").build());
                break;
            }
            // This case can fire only in builds where MenuController adds the paid-version entry;
            // the store link comes from AppPackageVersion for the PAGO type.
            case MenuVO.ID_MENU_ITEM_VERSAO_PRO: {
                Log.i("Script","Selecionado versao");
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppPackageVersion.getPackageVersionByVersion(Constants.Type.PAGO)));

                tracker.send(new HitBuilders.EventBuilder().setCategory("Versão Pro").setAction("click").setLabel("Moratense").build());

                context.startActivity(intent);
                break;
            }
            case MenuVO.ID_MENU_ITEM_OUTROS_APP: {

                tracker.send(new HitBuilders.EventBuilder().setCategory("Outros Appp").setAction("click").setLabel("Verificou Outros Apps ").build());
                Intent intent = new Intent(context, Aplicativos.class);
                context.startActivity(intent);
                break;
            }
            // Sharing is the only navigation case that sends no analytics event.
            case MenuVO.ID_MENU_ITEM_COMPARTILHAR: {
                Intent intent = new Intent(context, CompartilharFull.class);
                context.startActivity(intent);
                break;
            }
            case MenuVO.ID_MENU_ITEM_PAGINA_DO_APP: {

                // Connectivity is checked only for the web page entry; when offline, only a long
                // toast is shown, nothing is logged to analytics and no activity starts.
                if(VerificaConexao.getInstance().temConexao(context)){
                    Log.i("Script", "Entrou na area layout_web_view");

                    tracker.send(new HitBuilders.EventBuilder().setCategory("Webpage").setAction("click").setLabel("Webpage ").build());

                    Intent navegador = new Intent(context,IWebview.class);
                    Log.i("Script", "setou paramentro");
                    // The page address is passed to IWebview under the extra key "url".
                    navegador.putExtra("url","http://site.example/index.php");
                    Log.i("Script","Tentou inicializar layout_web_view");
                    context.startActivity(navegador);
                }
                else{
                    Toast.makeText(context,"Sem conexão com a internet. Verifique!!!",Toast.LENGTH_LONG).show();
                }
                break;
            }

            case MenuVO.ID_MENU_ITEM_AVALIAR: {
                // Unlike the paid-version case, the link is built without a version type, so it
                // points to the package of the current build.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppPackageVersion.getPackageVersion()));

                tracker.send(new HitBuilders.EventBuilder().setCategory("Avaliar").setAction("click").setLabel("Moratense").build());

                context.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    private void processarMenuSelecionado(View v) {
        MenuVO mvo = (MenuVO)v.getTag();

        switch (mvo.getIdMenu()){

        }
    }
}
