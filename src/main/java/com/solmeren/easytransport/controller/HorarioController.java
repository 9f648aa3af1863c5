/*
 * Reads the timetable of one bus line from the local SQLite database opened through DaoHelper, and
 * builds a HorarioVO for each matching HORARIO row with the given LinhaVO attached. Every call
 * opens and closes its own database, so no connection is kept between calls. Errors are logged and
 * the rows read before the failure are returned.
 */
package com.solmeren.easytransport.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solmeren.easytransport.dao.DaoHelper;
import com.solmeren.easytransport.model.HorarioVO;
import com.solmeren.easytransport.model.LinhaVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HorarioController implements Serializable{

    private Context context = null;

    public HorarioController(Context context){
        this.context = context;
    }

    /**
     * linha must be non-null: the log call before the try dereferences it, so a null throws out of
     * the method instead of returning an empty list.
     */
    public List<HorarioVO> horariosPorLinha(LinhaVO  linha){
        Log.i("Script","Linha recebida no controller"+linha.toString());
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<HorarioVO> horarios = new ArrayList<HorarioVO>();

        try {
            Log.i("Script","Entrou no try"+linha.toString());
            DaoHelper daoHelper = new DaoHelper(context);
            db = daoHelper.openDataBase();

            // The line id is bound as a string parameter. Every column read below must be among
            // HorarioVO.CAMPOS. No order is given, so rows come back in whatever order SQLite
            // returns them.
            cursor =  db.query("HORARIO",HorarioVO.CAMPOS,
                    "LINHA_ID = ? ",
                    new String[]{String.valueOf(linha.getId())},null,null,null);

            while(cursor.moveToNext()){
                HorarioVO h = new HorarioVO();

                // The setters chain, and every HorarioVO built in this loop shares the same
                // LinhaVO instance passed in.
                h.setId(cursor.getLong(cursor.getColumnIndex("_HORARIO_ID"))).
                        setDiaSemana(cursor.getString(cursor.getColumnIndex("DIA_SEMANA"))).
                        setHora(cursor.getString(cursor.getColumnIndex("HORA"))).
                        setKeyListAdapter(cursor.getString(cursor.getColumnIndex("KEY_ESPANDAMBLE_LIST"))).
                        setLinha(linha).
                        setSentido(cursor.getString(cursor.getColumnIndex("SENTIDO")));

                //Atualizando lista
                horarios.add(h);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.i("Script","erro"+e);
        }finally {
                // Both are closed in finally, so they are released on both success and failure.
                if(db!=null)
                    db.close();

                if(cursor!=null)
                    cursor.close();
        }
        return horarios;
    }
}
