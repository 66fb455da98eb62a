/*
 * Decides whether a URL may be handled by matching it against a fixed set of regular expressions
 * added in the constructor. isWhiteListed returns true as soon as any pattern matches, and false
 * for null or when nothing matches.
 */
package com.weather.watsonconversation.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhiteList {

    private List<String> whiteListed = new ArrayList<String>();


    public WhiteList(){
        //Android apps
        whiteListed.add("android-app://.*com.weather.*");

        //Weather app
        whiteListed.add("https://.*.weather.com.*");
        whiteListed.add("http://.*.weather.com.*");
        whiteListed.add("http://.*.w-x.co.*");
        whiteListed.add("https://.*.w-x.co.*");

        //External hosts
        whiteListed.add("https://.*.tympanus.net.*");
        whiteListed.add("https://.*.ajax.googleapis.com.*");

        //local files
        whiteListed.add("file://.*");
        whiteListed.add("data:.*");
        whiteListed.add("content://.*");

        //Urls
        whiteListed.add(".*amazonaws.*");
        whiteListed.add(".*mozilla.*");

        // Ip address!
        whiteListed.add(".*192.168.*");


    }

    public boolean isWhiteListed(String url){

        // This local shadows the list field, which is why the loop uses this.whiteListed.
        boolean whiteListed = false;
        if(url != null) {
            for(String item: this.whiteListed){
                if(url.matches(item)){
                    whiteListed = true;
                    break;
                }
            }
        }
        return whiteListed;
    }
}
