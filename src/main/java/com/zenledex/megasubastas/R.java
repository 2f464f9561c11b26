package com.zenledex.megasubastas;

public final class R {
    public static final class anim {
        public static final int bottom_in=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_in=0x7f040002;
        public static final int top_out=0x7f040003;
    }
    public static final class array {
        public static final int nav_drawer_icons=0x7f070000;
        public static final int nav_drawer_items=0x7f070001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int counter_text_bg=0x7f080000;
        public static final int counter_text_color=0x7f080001;
        public static final int list_background=0x7f080002;
        public static final int list_background_pressed=0x7f080003;
        public static final int list_divider=0x7f080004;
        public static final int list_item_title=0x7f080005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int blue_button=0x7f020000;
        public static final int camera=0x7f020001;
        public static final int circlebar=0x7f020002;
        public static final int counter_bg=0x7f020003;
        public static final int elsalvador=0x7f020004;
        public static final int filter=0x7f020005;
        public static final int fondo=0x7f020006;
        public static final int green_button=0x7f020007;
        public static final int guatemala=0x7f020008;
        public static final int honduras=0x7f020009;
        public static final int ic_communities=0x7f02000a;
        public static final int ic_drawer=0x7f02000b;
        public static final int ic_empty=0x7f02000c;
        public static final int ic_error=0x7f02000d;
        public static final int ic_home=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int ic_pages=0x7f020010;
        public static final int ic_people=0x7f020011;
        public static final int ic_photos=0x7f020012;
        public static final int ic_stub=0x7f020013;
        public static final int ic_whats_hot=0x7f020014;
        public static final int imgright=0x7f020015;
        public static final int list_item_bg_normal=0x7f020016;
        public static final int list_item_bg_pressed=0x7f020017;
        public static final int list_selector=0x7f020018;
        public static final int loading=0x7f020019;
        public static final int logo=0x7f02001a;
        public static final int pricipal1=0x7f02001b;
        public static final int principal=0x7f02001c;
        public static final int principal1=0x7f02001d;
        public static final int profile=0x7f02001e;
        public static final int scanners_cameras=0x7f02001f;
        public static final int subasta=0x7f020020;
    }
    public static final class id {
        public static final int action_filters=0x7f0b0036;
        public static final int action_settings=0x7f0b0035;
        public static final int btnfirma=0x7f0b0015;
        public static final int btningresado=0x7f0b002c;
        public static final int button1=0x7f0b0001;
        public static final int cmbmodelos=0x7f0b000e;
        public static final int comboanio=0x7f0b0014;
        public static final int combocombustrible=0x7f0b0010;
        public static final int combomarca=0x7f0b000c;
        public static final int combotipo=0x7f0b0012;
        public static final int counter=0x7f0b0024;
        public static final int divtodos=0x7f0b0031;
        public static final int drawer_layout=0x7f0b0019;
        public static final int flipper=0x7f0b0028;
        public static final int fondo=0x7f0b001d;
        public static final int frame_container=0x7f0b001a;
        public static final int icon=0x7f0b0022;
        public static final int image=0x7f0b0003;
        public static final int image1=0x7f0b0029;
        public static final int image2=0x7f0b002a;
        public static final int image3=0x7f0b002b;
        public static final int imageButton1=0x7f0b001f;
        public static final int imageView1=0x7f0b0007;
        public static final int imgImagen=0x7f0b0020;
        public static final int imgSV=0x7f0b0021;
        public static final int imgsubasta=0x7f0b0027;
        public static final int layoutfiltros=0x7f0b0030;
        public static final int lblListHeader=0x7f0b0017;
        public static final int lblListItem=0x7f0b0018;
        public static final int lbltitulosubasta=0x7f0b0000;
        public static final int listView1=0x7f0b001c;
        public static final int list_slidermenu=0x7f0b001b;
        public static final int listavehiculos=0x7f0b0032;
        public static final int loading=0x7f0b0034;
        public static final int pager=0x7f0b0016;
        public static final int pbar=0x7f0b0008;
        public static final int prbSubasta=0x7f0b0026;
        public static final int scrollView1=0x7f0b0009;
        public static final int textView2=0x7f0b000b;
        public static final int textView3=0x7f0b000d;
        public static final int textView4=0x7f0b000f;
        public static final int textView5=0x7f0b0011;
        public static final int textView6=0x7f0b0013;
        public static final int title=0x7f0b0023;
        public static final int txtCantidadProductoPedido=0x7f0b001e;
        public static final int txtdescripcion=0x7f0b0004;
        public static final int txtinformacion=0x7f0b0006;
        public static final int txtmuestrafiltros=0x7f0b000a;
        public static final int txtmuestrafiltros1=0x7f0b002f;
        public static final int txtpreciobase=0x7f0b0005;
        public static final int txttitulos=0x7f0b002d;
        public static final int webmostrartitulos=0x7f0b002e;
        public static final int webprincipal=0x7f0b0033;
        public static final int webprovedores=0x7f0b0025;
        public static final int webtitulos=0x7f0b0002;
    }
    public static final class layout {
        public static final int activity_detalle_vehiculo=0x7f030000;
        public static final int activity_fila=0x7f030001;
        public static final int activity_filtros=0x7f030002;
        public static final int activity_images_vehiculos=0x7f030003;
        public static final int activity_list_group=0x7f030004;
        public static final int activity_list_item=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_menu=0x7f030007;
        public static final int activity_principal=0x7f030008;
        public static final int drawer_list_item=0x7f030009;
        public static final int fragment_community=0x7f03000a;
        public static final int fragment_find_people=0x7f03000b;
        public static final int fragment_home=0x7f03000c;
        public static final int fragment_pages=0x7f03000d;
        public static final int fragment_photos=0x7f03000e;
        public static final int fragment_whats_hot=0x7f03000f;
        public static final int item_pager_image=0x7f030010;
    }
    public static final class menu {
        public static final int detalle_vehiculo=0x7f0a0000;
        public static final int fila=0x7f0a0001;
        public static final int filtros=0x7f0a0002;
        public static final int imagenes_title=0x7f0a0003;
        public static final int images_vehiculos=0x7f0a0004;
        public static final int list_group=0x7f0a0005;
        public static final int list_item=0x7f0a0006;
        public static final int main=0x7f0a0007;
        public static final int menu=0x7f0a0008;
        public static final int principal=0x7f0a0009;
        public static final int principla_list=0x7f0a000a;
        public static final int splash=0x7f0a000b;
    }
    public static final class string {
        public static final int action_settings=0x7f090000;
        public static final int app_name=0x7f090001;
        public static final int desc_list_item_icon=0x7f090002;
        public static final int descr_image=0x7f090003;
        public static final int drawer_close=0x7f090004;
        public static final int drawer_open=0x7f090005;
        public static final int hello_world=0x7f090006;
        public static final int title_activity_detalle_vehiculo=0x7f090007;
        public static final int title_activity_fila=0x7f090008;
        public static final int title_activity_filtros=0x7f090009;
        public static final int title_activity_images_vehiculos=0x7f09000a;
        public static final int title_activity_list_group=0x7f09000b;
        public static final int title_activity_list_item=0x7f09000c;
        public static final int title_activity_menu=0x7f09000d;
        public static final int title_activity_principal=0x7f09000e;
        public static final int title_activity_principla_list=0x7f09000f;
        public static final int title_activity_splash=0x7f090010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
