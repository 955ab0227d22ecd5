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

/**
 * Gson wrappers for list responses whose array arrives under the JSON key "data". The nested
 * classes differ only in element type.
 */
public class RetofitResponse {

    public class get_height {
        @SerializedName("data")
        @Expose
        private ArrayList<HightResponseapi> boardResponses = null;

        public ArrayList<HightResponseapi> getBoardResponses() {
            return boardResponses;
        }

        public void setBoardResponses(ArrayList<HightResponseapi> boardResponses) {
            this.boardResponses = boardResponses;
        }
    }
    public class get_income {
        @SerializedName("data")
        @Expose
        private ArrayList<IncomeResponseapi> boardResponses = null;

        public ArrayList<IncomeResponseapi> getBoardResponses() {
            return boardResponses;
        }

        public void setBoardResponses(ArrayList<IncomeResponseapi> boardResponses) {
            this.boardResponses = boardResponses;
        }
    }
    public class get_occupation {
        @SerializedName("data")
        @Expose
        private ArrayList<occupationResponseapi> boardResponses = null;

        public ArrayList<occupationResponseapi> getBoardResponses() {
            return boardResponses;
        }

        public void setBoardResponses(ArrayList<occupationResponseapi> boardResponses) {
            this.boardResponses = boardResponses;
        }
    }
    public class get_education {
        @SerializedName("data")
        @Expose
        private ArrayList<EducationResponseapi> boardResponses = null;

        public ArrayList<EducationResponseapi> getBoardResponses() {
            return boardResponses;
        }

        public void setBoardResponses(ArrayList<EducationResponseapi> boardResponses) {
            this.boardResponses = boardResponses;
        }
    }
    public class getState {
        @SerializedName("data")
        @Expose
        private ArrayList<Stateresponseapi> boardResponses = null;

        public ArrayList<Stateresponseapi> getBoardResponses() {
            return boardResponses;
        }

        public void setBoardResponses(ArrayList<Stateresponseapi> boardResponses) {
            this.boardResponses = boardResponses;
        }
    }

    public class getCity {
        @SerializedName("data")
        @Expose
        private ArrayList<CityResponseapi> boardResponses = null;

        public ArrayList<CityResponseapi> getBoardResponses() {
            return boardResponses;
        }

        public void setBoardResponses(ArrayList<CityResponseapi> boardResponses) {
            this.boardResponses = boardResponses;
        }
    }

}
