/*
 * Holds one record of how a tournament used service vouchers: tournament id and name, qfname, and
 * the Usedodooo value, all kept as strings.
 */
package com.norvidor.mm.obj;

/**
 * 比赛使用服务券数据
 *
 */
public class NorvidorUse {
	/**
	 * DoDooView passes this id to PayActivity as the "tid" extra when a usage row is tapped.
	 */
	private String tounamentid;
	private String Tounamentname;
	private String qfname;
	private String Usedodooo;
	public String getTounamentid() {
		return tounamentid;
	}
	public void setTounamentid(String tounamentid) {
		this.tounamentid = tounamentid;
	}
	public String getTounamentname() {
		return Tounamentname;
	}
	public void setTounamentname(String tounamentname) {
		Tounamentname = tounamentname;
	}
	public String getQfname() {
		return qfname;
	}
	public void setQfname(String qfname) {
		this.qfname = qfname;
	}
	public String getUsedodooo() {
		return Usedodooo;
	}
	public void setUsedodooo(String usedodooo) {
		Usedodooo = usedodooo;
	}
}
