/*
 * A Swing form collects a DBMS choice, database or service name, user, password, table name,
 * server IP and port. On Try it connects through the matching connection class, counts and fetches
 * every row of the named table, and shows the rows under their column names in a scrolling table.
 * init_components clears the inputs, unlocks them and lays them out at fixed pixel positions.
 * Try_Connection locks the inputs until Reset runs init_components again, which also removes the
 * result pane. The combo box is rebuilt by init_components and the scroll pane by Try_Connection,
 * so those fields always hold the instance currently on screen.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/*
*GUI for the connection to a small set of DBMS, with a very simple example of query execution and table visualization
*/
public class Try_Connection_Form extends JFrame
{  
		/*Parameters for the GUI*/
	public static int WIDTH=400;
	/**
	 * Size in pixels for the frame; since the frame is not resizable, the fixed bounds set in
	 * init_components always fit inside it.
	 */
	public static int HEIGTH=500;
	public static String TITLE="DBMS Connection";

		/*First block of the Form: Components for the user input */
	private JLabel Text_label1; 
	private JLabel Text_label2;
	private JLabel Text_label3;
	private JLabel Text_label4;
	private JLabel Text_label5;
	private JLabel Text_label6;
	private JLabel Text_label7;
	private JLabel Text_label8;
	private JComboBox DBMS_ComboBox;
	private JTextField DS_TextField;
	private JPasswordField Pwd_TextField;
	private JTextField User_TextField;
	private JTextField Table_TextField;
	private JTextField IP_TextField;
	private JTextField Port_TextField;

		/*Second block of the form: Components for result visualization*/
	private JTable Query_Table;

		/*Command buttons*/
	private JButton Try_Button;
	private JButton Reset_Button;
	/**
	 * Holds the pane added by the last Try; init_components removes it, and on the first call
	 * there is nothing to remove.
	 */
	private JScrollPane scroll;

		/*Other parameters*/
	public String DBMS_list[]={"<Select a DBMS>","Access","MySQL","Oracle 9i"};
 
	/**
	 * The listeners are attached to Try_Button and Reset_Button, which are never replaced, so they
	 * keep working after any number of resets.
	 */
	public Try_Connection_Form() /*The construction procedure: method that pass the parameters of the constructor to the parent class JFrame and initialize the sub components of the GUI*/
		{   
				super(TITLE);
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			setSize(WIDTH, HEIGTH);
    		setBackground(Color.gray);
        		setResizable(false);

			Text_label1 = new JLabel("Testing a DBMS Connection");
			Text_label2 = new JLabel("Select a supported DBMS:");
			Text_label3 = new JLabel("Insert the Database Service:");
			Text_label4 = new JLabel("Insert the Connection User:");
			Text_label5 = new JLabel("Insert the Access Password:");
			Text_label6 = new JLabel("Insert the name of Target Table:");
			Text_label7 = new JLabel("Insert the IP Adress of Server:");
			Text_label8 = new JLabel("Insert the Listening Port of Server:");

			DBMS_ComboBox = new JComboBox();
			DS_TextField = new JTextField();
			Pwd_TextField = new JPasswordField();
			User_TextField = new JTextField();
			Table_TextField = new JTextField();
			IP_TextField = new JTextField();
			Port_TextField = new JTextField();
			Query_Table = new JTable();
 
			Try_Button = new JButton("Try!!!");
        		Reset_Button = new JButton("Reset All");
        		scroll = new JScrollPane(); 

        		Try_Button.addActionListener(new ActionListener() 
			{ public void actionPerformed(ActionEvent evt) { Try_Connection(evt);} }); 

        		Reset_Button.addActionListener(new ActionListener() 
			{ public void actionPerformed(ActionEvent evt) { Reset(evt);}  });



    			// Must come after every component is created, since it sets their state and adds
    			// them to the content pane.
    			init_components();
		}

     private void init_components() /*The first phase of construction consists in the positioning of all fields and initialization of their values*/
		{
 			DBMS_ComboBox.setEnabled(true);
 			DS_TextField.setEditable(true);
 			Table_TextField.setEditable(true);
			// Only Try is usable before an attempt; Try_Connection swaps the two buttons' enabled
			// states.
			Reset_Button.setEnabled(false);
			Try_Button.setEnabled(true);
		        Pwd_TextField.setEditable(true);
			User_TextField.setEditable(true);
			IP_TextField.setEditable(true);
			Port_TextField.setEditable(true);

    		DS_TextField.setText("");
    		Pwd_TextField.setText("");
    		User_TextField.setText("");
    		Table_TextField.setText("");
    		IP_TextField.setText("");
    		Port_TextField.setText("");
    
			getContentPane().remove(scroll);	
    			getContentPane().repaint();
    			// A null layout makes each setBounds call below the exact position and size of its
    			// component.
    			getContentPane().setLayout(null);
	    		
			getContentPane().add(Text_label1);
	    		Text_label1.setFont(new Font("Verdana", Font.BOLD, 11));
	    		Text_label1.setBounds(90,10,200,20); 
    	
    		getContentPane().add(Text_label2);
    		Text_label2.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label2.setBounds(10,40,200,20); 
    
			// Built here from DBMS_list. The instance made in the constructor is replaced before
			// it is ever added; on Reset the box of the last call is taken out first.
			getContentPane().remove(DBMS_ComboBox);
			// The new box starts with its first entry "<Select a DBMS>" selected, so a reset also
			// clears the previous choice.
			DBMS_ComboBox = new JComboBox(DBMS_list);
			getContentPane().add(DBMS_ComboBox);
			DBMS_ComboBox.setFont(new Font("Verdana", Font.PLAIN, 11));
			DBMS_ComboBox.setBounds(230,40,120,20);         

			getContentPane().add(Text_label3);
    		Text_label3.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label3.setBounds(10,70,220,20); 

    		getContentPane().add(DS_TextField);
    		DS_TextField.setFont(new Font("Verdana", Font.PLAIN, 11));
    		DS_TextField.setBounds(230,70,120,20);         

			getContentPane().add(Text_label4);
    		Text_label4.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label4.setBounds(10,100,220,20); 

    		getContentPane().add(User_TextField);
    		User_TextField.setFont(new Font("Verdana", Font.PLAIN, 11));
    		User_TextField.setBounds(230,100,120,20);         

			getContentPane().add(Text_label5);
    		Text_label5.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label5.setBounds(10,130,220,20); 

    		getContentPane().add(Pwd_TextField);
    		Pwd_TextField.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Pwd_TextField.setBounds(230,130,120,20);         

			getContentPane().add(Text_label6);
    		Text_label6.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label6.setBounds(10,160,220,20); 

    		getContentPane().add(Table_TextField);
    		Table_TextField.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Table_TextField.setBounds(230,160,120,20);         

			getContentPane().add(Text_label7);
    		Text_label7.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label7.setBounds(10,190,220,20); 

    		getContentPane().add(IP_TextField);
    		IP_TextField.setFont(new Font("Verdana", Font.PLAIN, 11));
    		IP_TextField.setBounds(230,190,120,20);         

			getContentPane().add(Text_label8);
    		Text_label8.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Text_label8.setBounds(10,220,220,20); 

    	    	getContentPane().add(Port_TextField);
    		Port_TextField.setFont(new Font("Verdana", Font.PLAIN, 11));
    		Port_TextField.setBounds(230,220,120,20);         

			Try_Button.setBorderPainted(true);    
			Try_Button.setFont(new Font("Verdana", Font.BOLD, 11));
			getContentPane().add(Try_Button );
			Try_Button.setBounds(130,260,120,20);

			getContentPane().add(Reset_Button);
			Reset_Button.setFont(new Font("Verdana", Font.BOLD, 11));
			// Reset sits at y=430, below the result pane that Try_Connection places from y=310 to
			// y=400.
			Reset_Button.setBounds(130,430,120,20);
    }

    public void Try_Connection(ActionEvent evt) /*Trying a real connection*/
		{
			// The inputs are locked so the values read below stay on screen unchanged until Reset
			// unlocks them.
			DBMS_ComboBox.setEnabled(false);
			DS_TextField.setEditable(false);
		        Pwd_TextField.setEditable(false);
			User_TextField.setEditable(false);
			Table_TextField.setEditable(false);
			IP_TextField.setEditable(false);
			Port_TextField.setEditable(false);
			Reset_Button.setEnabled(true);
			Try_Button.setEnabled(false);	

			// The selected text is matched exactly against the DBMS_list entries; "<Select a
			// DBMS>" matches no branch, so counter stays 0, field stays empty, and an empty table
			// is shown.
			String dbms_type = DBMS_ComboBox.getSelectedItem().toString();
			String database=DS_TextField.getText();
			String username=User_TextField.getText();
			String password=Pwd_TextField.getText();
			String tabella=Table_TextField.getText();
			String server=IP_TextField.getText();
			String port=Port_TextField.getText();

			// A connection's later steps run only when connect() returned 1.
			int go=0;
			int counter=0;
			// Starts as a one-slot array; a successful selectquery_to_Matrix call replaces it with
			// one Vector per fetched row.
			Vector ris[]=new Vector[1];
			Vector field=new Vector();
			
			// Oracle sequence: set parameters, connect, set properties, count rows, fetch when
			// within the limit, then close inside the connected block.
			if (dbms_type.compareTo("Oracle 9i")==0)
			{
				System.out.println("ORACLE CONNECTION");
				OracleConnection db_interface=new OracleConnection();
				db_interface.set_conn_parameters(database,server,username,password,port);
				go=db_interface.connect();
				if (go==1)
				{
					db_interface.set_conn_properties();
					// The same select is run first only to count rows; that count both checks the
					// limit and sizes the matrix built below.
					counter=db_interface.countquery("select * from " + tabella);
					// The limit is inclusive: a count exactly equal to max_rs_dim is still
					// fetched.
					if (counter<=OracleConnection.max_rs_dim)
					{
						ris=db_interface.selectquery_to_Matrix("select * from " + tabella,counter);
						field=db_interface.Table_info(tabella);
					}
					else
					{
						System.out.println("Dimension of Result Set is too large: refine the query");
					}
					db_interface.close_connection();
				}
			}

			// Same sequence as Oracle, except that close_connection runs even when connect() did
			// not return 1.
			if (dbms_type.compareTo("MySQL")==0)
			{
				System.out.println("MYSQL CONNECTION");
				MySQLConnection db_interface=new MySQLConnection();
				db_interface.set_conn_parameters(database,server,username,password,port);
				go=db_interface.connect();
				if (go==1)
				{
					db_interface.set_conn_properties();
					counter=db_interface.countquery("select * from " + tabella);
					if (counter<=MySQLConnection.max_rs_dim)
					{
						ris=db_interface.selectquery_to_Matrix("select * from " + tabella,counter);
						field=db_interface.Table_info(tabella);
					}
					else
					{
						System.out.println("Dimension of Result Set is too large: refine the query");
					}
				}
				db_interface.close_connection();
			}

			// Access needs only the database value, so server, user, password and port are
			// ignored; its queries end with ";" and no set_conn_properties call is made.
			if (dbms_type.compareTo("Access")==0)
			{
				System.out.println("ACCESS CONNECTION");
				AccessConnection db_interface=new AccessConnection();
				db_interface.set_conn_parameters(database);
				go=db_interface.connect();

				
				if (go==1)
				{
					counter=db_interface.countquery("select * from " + tabella + ";");
					if (counter<=AccessConnection.max_rs_dim)
					{
						ris=db_interface.selectquery_to_Matrix("select * from " + tabella + ";",counter);
						field=db_interface.Table_info(tabella);
					}
					else
					{
						System.out.println("Dimension of Result Set is too large: refine the query");
					}
				}
				db_interface.close_connection();
			}

		        // For each of the counter rows, ris[i] must hold at least field.size() elements.
		        // Column names are copied first, so that a table with no rows still shows them.
		        Object cells[][]=new Object[counter][field.size()];
        		// One header per entry of field, so the column count comes from Table_info and not
        		// from the fetched rows.
        		String table_fields[]=new String[field.size()];
			for (int j=0;j<field.size();j++)
				 table_fields[j]=field.elementAt(j).toString();
			// For example, with counter=2 and three fields, cells is 2x3 and cells[1][2] is taken
			// from ris[1].elementAt(2).
			for (int i=0;i<counter;i++)
			     for (int j=0;j<field.size();j++)
				 {
					 cells[i][j]=ris[i].elementAt(j);
				 }

        		// A new table and pane are built on each Try; Try stays disabled until Reset has
        		// removed this pane.
        		Query_Table = new JTable(cells,table_fields);
			scroll = new JScrollPane(Query_Table);             
			getContentPane().add(scroll);
			scroll.setFont(new Font("Verdana", Font.PLAIN, 11));
			// Placed between the Try button at y=260 and the Reset button at y=430.
			scroll.setBounds(20,310,350,90);         
		}       
 
     /**
      * Re-running init_components clears and unlocks every input, rebuilds the combo box, removes
      * the result pane, disables Reset and enables Try.
      */
     public void Reset(ActionEvent evt) /*Reset the GUI stating condition*/
		{
			init_components();
    		}

     public static void main(String[] args) /*Static main method for GUI launching*/
		{
                        // The form is built and shown on the event dispatch thread, where Swing
                        // components are meant to be created and used.
                        EventQueue.invokeLater(new Runnable() { public void run() { new Try_Connection_Form().setVisible(true);}});
    		}

}
