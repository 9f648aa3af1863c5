/*
 * Loads bus lines from the local SQLite database: linhas returns every row of table LINHA with no
 * ordering, and linhasPorNome returns the rows whose name contains a given text, sorted by name.
 * Each method opens a new database through DaoHelper, maps each cursor row to a LinhaVO from the
 * same six columns, and closes the database and the cursor in finally. Exceptions are printed and
 * swallowed, so the caller receives the lines read up to the failure, possibly none.
 */
package com.solmeren.easytransport.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmeren.easytransport.dao.DaoHelper;
import com.solmeren.easytransport.model.LinhaVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LinhaController implements Serializable{

    /**
     * Used only to build a DaoHelper on each query.
     */
    private Context context = null;

    public LinhaController(Context context){
        this.context = context;
    }

    public List<LinhaVO> linhas() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<LinhaVO> linhas = new ArrayList<LinhaVO>();

        try {
            DaoHelper daoHelper = new DaoHelper(context);
            db = daoHelper.openDataBase();

            // Null column and filter arguments select every column of every row; with no orderBy,
            // the order is whatever SQLite returns.
            cursor =  db.query("LINHA",null,null,null,null,null,null,null);

            while(cursor.moveToNext()){
                LinhaVO l = new LinhaVO();

                // The id is read as a long and every other field as a string, including TARIFA.
                l.setId(cursor.getLong(cursor.getColumnIndex("_LINHA_ID"))).
                        setLinhaNome(cursor.getString(cursor.getColumnIndex("LINHA_NOME"))).
                        setLinhaTipo(cursor.getString(cursor.getColumnIndex("LINHA_TIPO"))).
                        setPontoInicial(cursor.getString(cursor.getColumnIndex("PONTO_INICIAL"))).
                        setPontoFinal(cursor.getString(cursor.getColumnIndex("PONTO_FINAL"))).
                        setTarifa(cursor.getString(cursor.getColumnIndex("TARIFA")));

                linhas.add(l);
                System.out.println(l.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db!=null)
                db.close();

            if(cursor!=null)
                cursor.close();
        }

        return linhas;
    }

    /**
     * A null texto throws inside the try when trim() is called, so it is caught and yields an
     * empty list.
     */
    public List<LinhaVO> linhasPorNome(String texto) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<LinhaVO> linhas = new ArrayList<LinhaVO>();

        try {
            DaoHelper daoHelper = new DaoHelper(context);
            db = daoHelper.openDataBase();


            // The trimmed text is wrapped in wildcards: " leste " becomes "%leste%", which also
            // matches "Zona Leste" because SQLite LIKE ignores ASCII case. An empty text gives
            // "%%" and matches every non-null name. A % or _ typed by the user acts as a wildcard
            // too.
            cursor =  db.query("LINHA",LinhaVO.CAMPOS,
                    "LINHA_NOME like ? ",
                    new String[]{"%"+texto.trim()+"%"},null,null,"LINHA_NOME");
            while(cursor.moveToNext()){
                LinhaVO l = new LinhaVO();

                l.setId(cursor.getLong(cursor.getColumnIndex("_LINHA_ID"))).
                        setLinhaNome(cursor.getString(cursor.getColumnIndex("LINHA_NOME"))).
                        setLinhaTipo(cursor.getString(cursor.getColumnIndex("LINHA_TIPO"))).
                        setPontoInicial(cursor.getString(cursor.getColumnIndex("PONTO_INICIAL"))).
                        setPontoFinal(cursor.getString(cursor.getColumnIndex("PONTO_FINAL"))).
                setTarifa(cursor.getString(cursor.getColumnIndex("TARIFA")));

                linhas.add(l);
                System.out.println(l.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closing in finally releases the database and the cursor even after an exception.
            if(db!=null)
                db.close();

            if(cursor!=null)
                cursor.close();
        }

        return linhas;
    }


}
