package com.valmerix.datamodels;

import java.util.ArrayList;

/** getAllTestRanksList: every rank of a test with its marks, and the marks distribution for the graph. */
public class TestRanksResponse {
    private ArrayList<RankItem> rankList;
    private ArrayList<RankItem> graphList;

    public ArrayList<RankItem> getRankList() {
        return rankList;
    }

    public ArrayList<RankItem> getGraphList() {
        return graphList;
    }
}
