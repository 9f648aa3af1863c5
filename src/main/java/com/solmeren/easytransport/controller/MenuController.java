/*
 * Builds the fixed home-menu list that MenuAdapter displays, one MenuVO per entry holding its id,
 * icon resource and label, in display order. MenuAdapter.onClick switches on these ids, and only
 * the paid-version entry depends on the build type in Constants.VERSAO.
 */
package com.solmeren.easytransport.controller;

import com.solmeren.easytransport.Constants;
import com.solmeren.easytransport.R;
import com.solmeren.easytransport.model.MenuVO;

import java.util.ArrayList;
import java.util.List;

public class MenuController {

    public MenuController(){}

    public List<MenuVO> menus() {

        List<MenuVO> menus = new ArrayList<MenuVO>();

        // The insertion order is the on-screen order; the lines entry always comes first.
        menus.add(new MenuVO(MenuVO.ID_MENU_ITEM_LINHAS, R.mipmap.ic_near_me_blue,"Linhas Moratense"));

        // The paid-version entry is added only in free, standard and Amazon free builds. In any
        // other build, ID_MENU_ITEM_VERSAO_PRO is absent.
        if( (Constants.VERSAO == Constants.Type.GRATUITO ) ||
                (Constants.VERSAO == Constants.Type.PADRAO) || Constants.VERSAO == Constants.Type.GRATUITO_AMAZON ) {
            menus.add(new MenuVO(MenuVO.ID_MENU_ITEM_VERSAO_PRO, R.mipmap.ic_buy_blue, "Versão sem propagandas"));
        }

        // These four entries are present in every build and follow the lines entry, or the
        // paid-version entry when that one is included.
        menus.add(new MenuVO(MenuVO.ID_MENU_ITEM_OUTROS_APP, R.mipmap.ic_binoculo_blue,"Outros Aplicativos"));
        menus.add(new MenuVO(MenuVO.ID_MENU_ITEM_COMPARTILHAR, R.mipmap.ic_share_blue,"Compartilhar"));
        menus.add(new MenuVO(MenuVO.ID_MENU_ITEM_PAGINA_DO_APP, R.mipmap.ic_www_blue,"Pagina do App"));
        menus.add(new MenuVO(MenuVO.ID_MENU_ITEM_AVALIAR, R.mipmap.ic_rating_blue,"Avaliar"));


        return menus;
    }
}
