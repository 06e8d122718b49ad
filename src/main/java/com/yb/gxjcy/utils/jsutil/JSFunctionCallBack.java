/*
 * Keeps a process-wide list of JsFunctionBean requests, created lazily and shared through
 * getInstence. JSAgreementUtil fills the list, and WebActivity reads and clears it. Lookups and
 * removals match msg ignoring case and walk the list in insertion order, so getFunction and remove
 * act on the oldest matching entry.
 */
package com.yb.gxjcy.utils.jsutil;

import com.yb.gxjcy.utils.jsutil.bean.JsFunctionBean;

import java.util.ArrayList;
import java.util.List;

public class JSFunctionCallBack {
    static JSFunctionCallBack instence;
    public List<JsFunctionBean> functionList=new ArrayList<>();

    JSFunctionCallBack (){

    }

    public static JSFunctionCallBack getInstence(){
        if (instence==null) {
            instence=new JSFunctionCallBack();
        }
        return instence;
    }

    public List<JsFunctionBean> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<JsFunctionBean> functionList) {
        this.functionList = functionList;
    }

    /**
     * The list is rebuilt here because setFunctionList can replace it with null.
     */
    public void addFunction(JsFunctionBean jsFunctionBean){
        if (functionList==null) {
            functionList=new ArrayList<>();
        }
        functionList.add(jsFunctionBean);
    }

    public JsFunctionBean getFunction(String msg){
        if (functionList!=null) {
            for (JsFunctionBean jsFunctionBean : functionList) {
                // Every stored bean needs a non-null msg, or this comparison throws.
                if (jsFunctionBean.getMsg().equalsIgnoreCase(msg)) {
                    return jsFunctionBean;
                }
            }
        }
        return null;
    }

    public void remove(String funtion){
        if (functionList!=null) {
            for (JsFunctionBean jsFunctionBean : functionList) {
                if (jsFunctionBean.getMsg().equalsIgnoreCase(funtion)) {
                    // The break is required: continuing a for-each loop after removing from the
                    // same ArrayList throws ConcurrentModificationException.
                    functionList.remove(jsFunctionBean);
                    break;
                }
            }
        }
    }

    public void removeAll(String funtion){
        if (functionList!=null) {
            // Iterating a copy lets every match be removed from the original list without breaking
            // the loop.
            List<JsFunctionBean> temp=new ArrayList<>();
            temp.addAll(functionList);
            for (JsFunctionBean jsFunctionBean : temp) {
                if (jsFunctionBean.getMsg().equalsIgnoreCase(funtion)) {
                    functionList.remove(jsFunctionBean);
                }
            }
        }
    }

    public void removeAll(){
        if (functionList!=null) {
            functionList.clear();
        }
    }
}
