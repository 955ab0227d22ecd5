/*
 * Groups Gson models for list responses. Each inner class maps a top-level JSON field named data
 * onto an ArrayList of one model type. The Expose annotations matter only when Gson is built to
 * exclude unannotated fields. The field starts as null, so a body without data leaves getData
 * returning null rather than an empty list. The setters let code build or replace a list by hand.
 */
package com.raltavex.rtsm.Utility;

import com.raltavex.rtsm.model.CityResponseapi;
import com.raltavex.rtsm.model.EducationResponseapi;
import com.raltavex.rtsm.model.HightResponseapi;
import com.raltavex.rtsm.model.IncomeResponseapi;
import com.raltavex.rtsm.model.Stateresponseapi;
import com.raltavex.rtsm.model.occupationResponseapi;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RetofitResponse {

    /**
     * For example, {"data":[{...},{...}]} gives getData() a list of two, {"data":[]} gives an
     * empty list, and a body without data gives null.
     */
    public class get_height {
        @SerializedName("data")
        @Expose
        private ArrayList<HightResponseapi> data = null;

        public ArrayList<HightResponseapi> getData() {
            return data;
        }

        public void setData(ArrayList<HightResponseapi> data) {
            this.data = data;
        }
    }
    public class get_income {
        @SerializedName("data")
        @Expose
        private ArrayList<IncomeResponseapi> data = null;

        public ArrayList<IncomeResponseapi> getData() {
            return data;
        }

        public void setData(ArrayList<IncomeResponseapi> data) {
            this.data = data;
        }
    }
    public class get_occupation {
        @SerializedName("data")
        @Expose
        private ArrayList<occupationResponseapi> data = null;

        public ArrayList<occupationResponseapi> getData() {
            return data;
        }

        public void setData(ArrayList<occupationResponseapi> data) {
            this.data = data;
        }
    }
    public class get_education {
        @SerializedName("data")
        @Expose
        private ArrayList<EducationResponseapi> data = null;

        public ArrayList<EducationResponseapi> getData() {
            return data;
        }

        public void setData(ArrayList<EducationResponseapi> data) {
            this.data = data;
        }
    }
    public class getState {
        @SerializedName("data")
        @Expose
        private ArrayList<Stateresponseapi> data = null;

        public ArrayList<Stateresponseapi> getData() {
            return data;
        }

        public void setData(ArrayList<Stateresponseapi> data) {
            this.data = data;
        }
    }

    /**
     * Same shape as the other five classes, and read the same way through getData.
     */
    public class getCity {
        @SerializedName("data")
        @Expose
        private ArrayList<CityResponseapi> data = null;

        public ArrayList<CityResponseapi> getData() {
            return data;
        }

        public void setData(ArrayList<CityResponseapi> data) {
            this.data = data;
        }
    }

}
