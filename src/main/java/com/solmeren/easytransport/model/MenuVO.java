/*
 * Describes one menu entry as a numeric id, an icon id and display text. The ID_MENU_ITEM
 * constants are distinct values 0 through 5 to compare against getIdMenu.
 */
package com.solmeren.easytransport.model;

public class MenuVO {

    /**
     * Example: an entry built with ID_MENU_ITEM_LINHAS has getIdMenu() == 0.
     */
    public static final int ID_MENU_ITEM_LINHAS = 0;
    public static final int ID_MENU_ITEM_VERSAO_PRO = 1;
    public static final int ID_MENU_ITEM_OUTROS_APP = 2;
    public static final int ID_MENU_ITEM_COMPARTILHAR = 3;
    public static final int ID_MENU_ITEM_PAGINA_DO_APP = 4;
    public static final int ID_MENU_ITEM_AVALIAR = 5;

    private int idMenu;

    /**
     * Sets all three fields at once. The setters return this so single fields can be changed later
     * in a chain.
     */
    public MenuVO(int idMenu, int idIcone, String textoMenu){
        this.idMenu = idMenu;
        // idIcone is a plain int id, stored unchanged.
        this.idIcone = idIcone;
        this.textoMenu = textoMenu;
    }

    public int getIdMenu() {
        return idMenu;
    }

    public MenuVO setIdMenu(int idMenu) {
        this.idMenu = idMenu;
        return this;
    }

    private int idIcone;

    public int getIdIcone() {
        return idIcone;
    }

    public MenuVO setIdIcone(int idIcone) {
        this.idIcone = idIcone;
        return this;
    }

    private String textoMenu;

    public String getTextoMenu() {
        return textoMenu;
    }

    public MenuVO setTextoMenu(String textoMenu) {
        this.textoMenu = textoMenu;
        return this;
    }
}
